/*
 * Wraps the XPush library: it sets XPush up and forwards tag, alias and register calls to it. Tag
 * and alias calls first report to a PushReportPresenter with a per-operation code, but only once a
 * context has been stored. The context is a static field set by init or initPushClient, so calls
 * made before either one skip reporting. initPushClient picks the default client, an optional
 * third client and a vendor client chosen by ROM name. On Android O and later, both init paths
 * install a dispatcher bound to the given receiver class.
 */
package com.ch999.xpush.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.ch999.xpush.presenter.PushReportPresenter;
import com.xuexiang.xpush.XPush;
import com.xuexiang.xpush._XPush;
import com.xuexiang.xpush.core.IPushClient;
import com.xuexiang.xpush.core.IPushInitCallback;
import com.xuexiang.xpush.core.dispatcher.impl.Android26PushDispatcherImpl;
import com.xuexiang.xpush.core.receiver.impl.AbstractPushReceiver;
import com.xuexiang.xpush.logs.PushLog;
import com.xuexiang.xpush.util.PushUtils;

public class JiujiPush {
    /**
     * Shared by every instance and by the static callbacks. It stays null until an init method
     * runs, and getInstance passes in whatever value it holds at that moment.
     */
    private static Context mContext;
    private static volatile JiujiPush mInstance;

    private JiujiPush(Context context) {
        mContext = context;
    }

    public static void createNotificationChannel(Context context) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            String name = "普通";
            String description = "通知栏、状态栏";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            // The channel id is the app's package name. Below Android O the method does nothing.
            NotificationChannel channel = new NotificationChannel(context.getPackageName(), name, importance);
            channel.setDescription(description);

            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static JiujiPush getInstance() {
        if (mInstance == null) {
            mInstance = new JiujiPush(mContext);
        }
        return mInstance;
    }

    private PushReportPresenter mPresenter = new PushReportPresenter();

    public void addTags(String... tags) {
        if(mContext != null) {
            // The report happens before XPush is called and does not depend on its result. The
            // tags are joined into one string, and add uses code 2002 while delete uses 2003.
            mPresenter.reportTags(mContext, PushUtils.array2String(tags), 2002);
        }
        XPush.addTags(tags);
    }

    public void bindAlias(String alias) {
        if(mContext != null) {
            // Bind reports code 2005 and unbind reports 2006.
            mPresenter.reportAlias(mContext, alias, 2005);
        }
        XPush.bindAlias(alias);
    }

    public void deleteTags(String... tags) {
        if(mContext != null) {
            mPresenter.reportTags(mContext, PushUtils.array2String(tags), 2003);
        }
        XPush.deleteTags(tags);
    }

    public IPushClient getPushClientByPlatformCode(int platformCode) {
        return XPush.getPushClientByPlatformCode(platformCode);
    }

    /**
     * XPush is initialised once, the client is looked up, then XPush is initialised again with
     * that client. An unknown code throws IllegalStateException after the first init has already
     * run.
     */
    public void init(Application application, int defaultPlatformCode, Class<? extends AbstractPushReceiver> cls) {
        mContext = application;
        XPush.init(application);
        IPushClient pushClientByPlatformCode = getPushClientByPlatformCode(defaultPlatformCode);
        if (pushClientByPlatformCode == null) {
            throw new IllegalStateException("PlatformCode " + defaultPlatformCode + " is not valid");
        }
        XPush.init(application, pushClientByPlatformCode);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            XPush.setIPushDispatcher(new Android26PushDispatcherImpl(cls));
        }
    }

    @SuppressLint("WrongConstant")
    public void initPushClient(Application context, int defaultPushClientCode, Class<? extends AbstractPushReceiver> messageReceiverClass) {
        // A third code of -1 means no third client is set up.
        initPushClient(context, defaultPushClientCode, -1, messageReceiverClass);
    }

    public void register() {
        XPush.register();
    }

    public void unBindAlias(String alias) {
            if(mContext != null) {
                mPresenter.reportAlias(mContext, alias, 2006);
            }
            XPush.unBindAlias(alias);
    }

    public void unRegister() {
        XPush.unRegister();
    }

    public void initPushClient(Application context, final int defaultPushClientCode, final int thirdPushClientCode, Class<? extends AbstractPushReceiver> messageReceiverClass) {
        mContext = context;
        // Only the client whose platform code matches the default is accepted.
        XPush.init(context, new IPushInitCallback() {
            @Override
            public boolean onInitPush(IPushClient pushClient, int platformCode, String brand) {
                PushLog.e("init onInitPush success:" + (platformCode == defaultPushClientCode));
                return platformCode == defaultPushClientCode;
            }
        });
        // Skipped when the sentinel -1 is passed.
        if (thirdPushClientCode != -1) {
            XPush.initThirdPushClient(context, new IPushInitCallback() {
                @Override
                public boolean onInitPush(IPushClient pushClient, int platformCode, String brand) {
                    PushLog.e("initThirdPushClient onInitPush success:" + (platformCode == thirdPushClientCode));
                    return platformCode == thirdPushClientCode;
                }
            });
        }
        // Picks the vendor client by ROM name. Example: on an "emui" device that is not Honor,
        // only code 1002 with brand "huawei" is accepted. The default code is always rejected here
        // because it was already set up above.
        XPush.initFactoryPushClient(context, new IPushInitCallback() {
            @Override
            public boolean onInitPush(IPushClient pushClient, int platformCode, String brand) {
                String romName = RomUtils.getRom().getRomName();
                PushLog.e("initFactoryPushClient onInitPush romName:" + romName);
                if (defaultPushClientCode == platformCode) {
                    PushLog.e("onInitPush Channel has been init\uff0c " + romName);
                    return false;
                } else if (romName.equals("emui")) {
                    // The Honor client is chosen only when the device is Honor, the client class
                    // name contains JiujiHonorPushClient, and it supports the stored static
                    // context. Otherwise the Huawei rule on the next return applies.
                    if (_XPush.get().isHonorDevice() && pushClient.getClass().getName().contains("JiujiHonorPushClient")
                            && pushClient.isSupport(JiujiPush.mContext)) {
                        return platformCode == 1008 && brand.equals("honor");
                    }
                    return platformCode == 1002 && brand.equals("huawei");
                } else if (romName.equals("miui")) {
                    return platformCode == 1003 && brand.equals("xiaomi");
                } else if (romName.equals("flyme")) {
                    return platformCode == 1005 && brand.equals("meizu");
                } else if (romName.equals("Funtouch")) {
                    return platformCode == 1006 && brand.equals("vivo");
                } else if (romName.equals("colorOs")) {
                    return platformCode == 1007 && brand.equals("oppo");
                } else if ("magicOs".equals(romName) && pushClient.getClass().getName().contains("JiujiHonorPushClient")
                        && pushClient.isSupport(JiujiPush.mContext)) {
                    return platformCode == 1008 && brand.equals("honor");
                } else {
                    PushLog.e("onInitPush has no factory channel " + romName);
                    return false;
                }
            }
        });
        XPush.setFactoryPushLocalSet(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            XPush.setIPushDispatcher(new Android26PushDispatcherImpl(messageReceiverClass));
        }
    }

}
