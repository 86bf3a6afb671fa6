package unnamed;

class ActionRunner implements Runnable {

    final ContactsHelper myOuter;

    /**
     * Holds the helper so the completion can be signalled from a posted Runnable.
     */
    ActionRunner(ContactsHelper contactsHelper) {
        myOuter = contactsHelper;
    }

    @Override
    public void run() {
        // The listener must be set before this runs, or this throws.
        myOuter.listener.onComplete();
    }

}
