package app.tag;

import app.value.BaseValue;

/**
 * Associates one text label with a value; the label is appended to the text form.
 */
public class TaggedValue extends BaseValue {
    public String label;

    /**
     * Appends "=" and the label to the base text form; a null label prints as "null".
     */
    @Override
    public String toString() {
        return super.toString() + "=" + label;
    }
}
