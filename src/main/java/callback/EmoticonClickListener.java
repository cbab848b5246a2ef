package callback;

/** Told which emoticon was tapped (null with isDelBtn for the delete key), and how (Constants.EMOTICON_CLICK_*). */
public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
