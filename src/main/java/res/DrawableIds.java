package res;

import com.ch999.soldalin.R;

/** Resource ids that the callers of this package read; each is an alias of the app's R. */
public final class DrawableIds {
    public static final int arrow_voice_receive_close = R.drawable.arrow_voice_receive_close;
    public static final int arrow_voice_receive_opened = R.drawable.arrow_voice_receive_opened;
    public static final int arrow_voice_send_opened = R.drawable.arrow_voice_send_opened;
    public static final int chatTopBg = R.drawable.chat_top_bg;
    public static final int dividerBackground = R.drawable.divider_background;
    public static final int voiceIdle = R.drawable.voice_idle;
    public static final int voiceIdleOutgoing = R.drawable.voice_idle_outgoing;
    public static final int voicePlayingAnim = R.drawable.voice_playing_anim;
}
