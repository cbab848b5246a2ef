package listeners;

import android.widget.EditText;

/** Told of each text change of the chat's emoticon text box. */
public interface TextChangeListener {
    void onTextChanged(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);
}
