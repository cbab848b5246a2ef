package callback2;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of every HTTP callback: the client hands it the response text, validateReponse checks the
 * envelope and stores data/extras, parseNetworkResponse turns the validated data into T, and
 * onSucc/onError run on the main thread.
 */
public abstract class Callback<T> {
    /** The marker validateReponse returns when the response is valid. */
    public static final String VALIDATE_SUCCESS = "error_msg_validate_onSuccess";
    /** The marker for a response that was handled by the validator and needs no callback. */
    public static final String VALIDATE_TRUNCATED = "error_msg_validate_onTruncated";

    private String extraData = "";
    private String extraMsg = "";
    private String validateData = "";
    private int requestCode;
    private int responseStateCode;

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    /**
     * Returns VALIDATE_SUCCESS (or "") when the response is good, else the error message.
     */
    public String validateReponse(String response, int id) throws Exception {
        setValidateData(response);
        return VALIDATE_SUCCESS;
    }

    public abstract T parseNetworkResponse(String responseString, Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onSucc(Object response, String extra, String extraMsg, int id);

    /** Called with the failed call's url and tag before onError. */
    public void onErrorRecord(Call call, Exception e, String url, String tag) {
    }

    public String getExtraData() {
        return extraData;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public String getExtraMsg() {
        return extraMsg;
    }

    public void setExtraMsg(String extraMsg) {
        this.extraMsg = extraMsg;
    }

    public String getValidateData() {
        return validateData;
    }

    public void setValidateData(String validateData) {
        this.validateData = validateData == null ? "" : validateData;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getResponseStateCode() {
        return responseStateCode;
    }

    public void setResponseStateCode(int responseStateCode) {
        this.responseStateCode = responseStateCode;
    }
}
