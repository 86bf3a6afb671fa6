/*
 * Confirm action of the delete dialog: finishes the owner's PictureActivity with result code 100
 * and no data Intent.
 */
package unnamed;

import android.view.View;

class PictureDeleteConfirmClick implements View.OnClickListener
{
	final PictureDeleteClick owner;
	
	PictureDeleteConfirmClick (final PictureDeleteClick owner)
	{
		super ();
		this.owner = owner;
	}
	
	@Override
	public void onClick (View view)
	{
		owner.activity.setResult (100);
		owner.activity.finish ();
	}
}
