/*
 * Keyword listener for the speech recognizer view that inserts each recognized keyword into
 * TextActivity's editor.
 */
package unnamed;

import com.evnenor.travel.app.activity.strategy.publish.TextActivity;
import com.evnenor.travel.app.view.speech.RecognizeView;

public class TextSpeechCallback implements RecognizeView.KeywordListener
{
	final TextActivity activity;
	
	public TextSpeechCallback (final TextActivity activity)
	{
		super ();
		this.activity = activity;
	}
	
	@Override
	public void onKeyword (String keyword)
	{
		// Keywords that StringUtils.isEmpty reports as empty are skipped, leaving the editor
		// untouched.
		if (!StringUtils.isEmpty (keyword))
		{
			TextActivity.getEditor (activity).insertText (keyword);
		}
	}
}
