package reader;

import com.blankj.utilcode.util.Utils;
import com.tencent.smtt.sdk.QbSdk;

/** Readies the X5 core that the file reader (TbsReaderView) renders documents with, once a process. */
public final class ReaderManager {
    private static final ReaderManager INSTANCE = new ReaderManager();
    private boolean started;

    public static ReaderManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (started || QbSdk.isTbsCoreInited()) {
            return;
        }
        started = true;
        QbSdk.initX5Environment(Utils.getApp(), null);
    }
}
