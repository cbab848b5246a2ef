package app.scan2;

import androidx.appcompat.app.AppCompatActivity;

import scan2.ScanResult;

/** Base of the scan screens: a plain AppCompat screen with the hook for a scan that came with its frame. */
public abstract class BaseActivity extends AppCompatActivity {
    public void onRequestResult(ScanResult scanResult) {
    }
}
