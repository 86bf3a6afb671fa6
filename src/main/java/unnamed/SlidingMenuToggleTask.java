package unnamed;

/**
 * Runnable that sets the owner's sliding menu state, passing false to every show call: when
 * visible it shows the secondary menu if expanded and the main menu otherwise, and when not
 * visible it shows the content.
 */
class SlidingMenuToggleTask implements Runnable {

    final TaskOwner owner;
    final boolean visible;
    final boolean expanded;

    SlidingMenuToggleTask(TaskOwner owner, boolean visible, boolean expanded)
    {
        this.owner = owner;
        this.visible = visible;
        this.expanded = expanded;
    }

    @Override
    public void run() {
        if (this.visible) {
            if (this.expanded) {
                this.owner.slidingMenu.showSecondaryMenu(false);
            } else {
                this.owner.slidingMenu.showMenu(false);
            }
        } else {
            this.owner.slidingMenu.showContent(false);
        }
    }
}
