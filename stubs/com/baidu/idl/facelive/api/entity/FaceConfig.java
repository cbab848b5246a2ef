// Stand-in for the Baidu face SDK (face-api / facelive, not served by any registry):
// the settings of a liveness check.
package com.baidu.idl.facelive.api.entity;

public class FaceConfig {
    private boolean openColorLive;
    private boolean showResultView;
    private LivenessValueModel livenessValueModel = new LivenessValueModel();

    public void setIsOpenColorLive(boolean open) {
        openColorLive = open;
    }

    public boolean isOpenColorLive() {
        return openColorLive;
    }

    public boolean isShowResultView() {
        return showResultView;
    }

    public LivenessValueModel getLivenessValueModel() {
        return livenessValueModel;
    }

    public void setLivenessValueModel(LivenessValueModel model) {
        livenessValueModel = model;
    }
}
