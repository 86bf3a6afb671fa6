package com.evnenor.travel.widget.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 富文本编辑器：一个可编辑(contenteditable)的WebView。内容的HTML同时保存在Java端的模型里，
 * 所以getHtml不依赖页面脚本；格式按钮(粗体、斜体、下划线、字号、颜色、标题、对齐)作用于
 * 之后插入的文字或整段，撤销/重做按内容快照进行。页面里的输入经JS接口回写模型。
 */
public class RichEditor extends WebView {

	/**
	 * 内容变化回调
	 */
	public interface OnTextChangeListener {
		public void onTextChange(String text);
	}

	private static final int MAX_HISTORY = 50;
	private static final int MIN_FONT_SIZE = 1;
	private static final int MAX_FONT_SIZE = 7;
	private static final int DEFAULT_FONT_SIZE = 3;

	private String html = "";
	private final ArrayList<String> undoStack = new ArrayList<String>();
	private final ArrayList<String> redoStack = new ArrayList<String>();

	private boolean bold;
	private boolean italic;
	private boolean underline;
	private int fontSize = DEFAULT_FONT_SIZE; // 1..7, as in <font size>
	private Integer textColor;
	private String alignment; // null, "left", "center", "right"

	private int editorFontSize = 16;
	private int editorFontColor = 0xFF000000;
	private String placeholder = "";
	private int padLeft, padTop, padRight, padBottom;

	private boolean ready;
	private OnTextChangeListener textChangeListener;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public RichEditor(Context context) {
		super(context);
		init();
	}

	public RichEditor(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	private void init() {
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(new Bridge(), "RichEditorBridge");
		ready = true;
		render();
	}

	/**
	 * Receives the page's own edits (typing on a device).
	 */
	final class Bridge {
		@JavascriptInterface
		public void onChange(final String newHtml) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					if (newHtml != null && !newHtml.equals(html)) {
						pushUndo();
						html = newHtml;
						notifyChange();
					}
				}
			});
		}
	}

	/* ---------------- content ---------------- */

	public void setHtml(String contents) {
		if (contents == null) {
			contents = "";
		}
		html = contents;
		undoStack.clear();
		redoStack.clear();
		render();
		notifyChange();
	}

	public String getHtml() {
		return html;
	}

	/**
	 * The content without tags, with entities decoded.
	 */
	public String getText() {
		String s = html.replaceAll("(?i)<br\\s*/?>", "\n").replaceAll("<[^>]*>", "");
		return s.replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
				.replace("&#39;", "'").replace("&amp;", "&");
	}

	/**
	 * Inserts text at the end, in the formats now switched on.
	 */
	public void insertText(String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		String piece = escape(text);
		if (textColor != null) {
			piece = "<font color=\"" + colorHex(textColor) + "\">" + piece + "</font>";
		}
		if (fontSize != DEFAULT_FONT_SIZE) {
			piece = "<font size=\"" + fontSize + "\">" + piece + "</font>";
		}
		if (underline) {
			piece = "<u>" + piece + "</u>";
		}
		if (italic) {
			piece = "<i>" + piece + "</i>";
		}
		if (bold) {
			piece = "<b>" + piece + "</b>";
		}
		change(insertIntoAlignedBlock(piece));
	}

	private String insertIntoAlignedBlock(String piece) {
		if (alignment != null && html.endsWith("</div>") && html.startsWith("<div style=\"text-align:")) {
			return html.substring(0, html.length() - "</div>".length()) + piece + "</div>";
		}
		return html + piece;
	}

	/**
	 * Runs a script in the page; a "javascript:" prefix is optional.
	 */
	public void exec(String trigger) {
		if (TextUtils.isEmpty(trigger)) {
			return;
		}
		String script = trigger.startsWith("javascript:") ? trigger.substring("javascript:".length()) : trigger;
		evaluateJavascript(script, null);
	}

	public void clear() {
		change("");
	}

	/* ---------------- history ---------------- */

	public void undo() {
		if (undoStack.isEmpty()) {
			return;
		}
		redoStack.add(html);
		html = undoStack.remove(undoStack.size() - 1);
		render();
		notifyChange();
	}

	public void redo() {
		if (redoStack.isEmpty()) {
			return;
		}
		undoStack.add(html);
		html = redoStack.remove(redoStack.size() - 1);
		render();
		notifyChange();
	}

	public boolean canUndo() {
		return !undoStack.isEmpty();
	}

	public boolean canRedo() {
		return !redoStack.isEmpty();
	}

	private void pushUndo() {
		undoStack.add(html);
		if (undoStack.size() > MAX_HISTORY) {
			undoStack.remove(0);
		}
		redoStack.clear();
	}

	private void change(String newHtml) {
		if (newHtml.equals(html)) {
			return;
		}
		pushUndo();
		html = newHtml;
		render();
		notifyChange();
	}

	/* ---------------- formats for the text that follows ---------------- */

	public void setBold() {
		bold = !bold;
		exec("document.execCommand('bold', false, null);");
	}

	public void setItalic() {
		italic = !italic;
		exec("document.execCommand('italic', false, null);");
	}

	public void setUnderline() {
		underline = !underline;
		exec("document.execCommand('underline', false, null);");
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isItalic() {
		return italic;
	}

	public boolean isUnderline() {
		return underline;
	}

	/**
	 * Font size 1..7 (3 is normal).
	 */
	public void setFontSize(int size) {
		fontSize = Math.max(MIN_FONT_SIZE, Math.min(MAX_FONT_SIZE, size));
		exec("document.execCommand('fontSize', false, '" + fontSize + "');");
	}

	public int getFontSize() {
		return fontSize;
	}

	public void increaseFontSize() {
		setFontSize(fontSize + 1);
	}

	/**
	 * The editor's action button: one step smaller text.
	 */
	public void performAction() {
		setFontSize(fontSize - 1);
	}

	public void setTextColor(int color) {
		textColor = color;
		exec("document.execCommand('foreColor', false, '" + colorHex(color) + "');");
	}

	public void applyOptionOne() {
		undo();
	}

	public void applyOptionTwo() {
		redo();
	}

	public void applyOptionThree() {
		setBold();
	}

	public void applyOptionFour() {
		setUnderline();
	}

	public void applyOptionFive() {
		setItalic();
	}

	public void applyOptionSix() {
		increaseFontSize();
	}

	/* ---------------- paragraph alignment ---------------- */

	public void alignLeft() {
		setAlignment("left");
	}

	public void alignCenter() {
		setAlignment("center");
	}

	public void alignRight() {
		setAlignment("right");
	}

	public String getAlignment() {
		return alignment;
	}

	private void setAlignment(String align) {
		alignment = align;
		String inner = html;
		if (inner.startsWith("<div style=\"text-align:") && inner.endsWith("</div>")) {
			inner = inner.substring(inner.indexOf('>') + 1, inner.length() - "</div>".length());
		}
		change("<div style=\"text-align:" + align + "\">" + inner + "</div>");
	}

	/* ---------------- look ---------------- */

	public void setEditorFontSize(int px) {
		editorFontSize = px;
		render();
	}

	public void setEditorFontColor(int color) {
		editorFontColor = color;
		render();
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder == null ? "" : placeholder;
		render();
	}

	public String getPlaceholder() {
		return placeholder;
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		super.setPadding(left, top, right, bottom);
		padLeft = left;
		padTop = top;
		padRight = right;
		padBottom = bottom;
		render();
	}

	public void setOnTextChangeListener(OnTextChangeListener listener) {
		textChangeListener = listener;
	}

	private void notifyChange() {
		if (textChangeListener != null) {
			textChangeListener.onTextChange(html);
		}
	}

	/**
	 * Loads the page: an editable body holding the model's HTML, styled from the settings.
	 */
	private void render() {
		if (!ready) {
			// Called from the WebView's own constructor, before this class is set up.
			return;
		}
		// Padding is set in px; the page works in CSS px, which are dp.
		float density = getResources().getDisplayMetrics().density;
		if (density <= 0) {
			density = 1f;
		}
		StringBuilder page = new StringBuilder();
		page.append("<!DOCTYPE html><html><head><meta charset=\"utf-8\">")
				.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, user-scalable=no\">")
				.append("<style>body{margin:0;padding:")
				.append(String.format(Locale.US, "%.0fpx %.0fpx %.0fpx %.0fpx", padTop / density, padRight / density,
						padBottom / density, padLeft / density))
				.append(";font-size:").append(editorFontSize).append("px;color:").append(colorHex(editorFontColor))
				.append(";word-wrap:break-word;min-height:100%;outline:0;}")
				.append("body:empty:before{content:attr(placeholder);color:#999999;}</style></head>")
				.append("<body contenteditable=\"true\" placeholder=\"").append(escape(placeholder)).append("\" ")
				.append("oninput=\"RichEditorBridge.onChange(document.body.innerHTML)\">")
				.append(html).append("</body></html>");
		loadDataWithBaseURL(null, page.toString(), "text/html", "utf-8", null);
	}

	private static String colorHex(int color) {
		return String.format(Locale.US, "#%06X", 0xFFFFFF & color);
	}

	private static String escape(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&':
				b.append("&amp;");
				break;
			case '<':
				b.append("&lt;");
				break;
			case '>':
				b.append("&gt;");
				break;
			case '"':
				b.append("&quot;");
				break;
			case '\n':
				b.append("<br>");
				break;
			default:
				b.append(c);
			}
		}
		return b.toString();
	}
}
