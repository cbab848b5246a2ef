/*
 * Configures the Tencent X5 WebView SDK and holds a JavaScript bridge for injection into pages.
 * applyPrivacyPermissions turns one consent flag into the SDK's privacy switches. script defines
 * window.jiujiJsBridge, whose calls from a page become navigations to
 * jiuxunyunjsBridge/<method>?<params> URLs, with the page's callback kept in nativeCallback under
 * the same method name. script also turns the app's pull-to-refresh off during a touch that starts
 * inside a scrollable region while the page is at its top. It turns it back on when that touch
 * ends or is cancelled.
 */
package app.webview2

import com.tencent.smtt.sdk.QbSdk

object WebViewConfig {

    /**
     * Passes the same flag to all four QbSdk switches (Android ID, device ID, subscriber ID,
     * downloading the core off Wi-Fi), so one call grants or withdraws them together.
     */
    fun applyPrivacyPermissions(agree: Boolean){
        // When agree is false, sensitive APIs are switched off before the individual switches
        // below are set.
        if(agree){
            QbSdk.isEnableSensitiveApi()
        }else{
            //关闭一些敏感权限
            QbSdk.disableSensitiveApi()
        }

        //允许获取androidID
        QbSdk.canGetAndroidId(agree)
        //允许获取imei
        QbSdk.canGetDeviceId(agree)
        //允许获取运营商信息
        QbSdk.canGetSubscriberId(agree)
        //允许非wifi环境下载内核
        QbSdk.setDownloadWithoutWifi(agree)
    }


    /**
     * Each bridge method stores its callback under its own name, so a second call before a reply
     * replaces the first callback. objectToParamString joins pairs without URL-encoding:
     * {a:1,b:'x'} gives 'a=1&b=x', and an empty object gives ''. onJiujiJsBridgeReady, if it is a
     * function, runs 100 ms later. An element counts as scrollable when overflow-y is scroll or
     * auto and its content is taller than its box, e.g. scrollHeight 800 against clientHeight 400.
     * The ancestor walk stops at body, and the refreshDisabled flag lets touchend and touchcancel
     * re-enable pull-to-refresh only after it was disabled.
     */
    val script = """window.jiujiJsBridge = {
            nativeCallback:{},
            objectToParamString:function(obj){
                var param = '';
                for(var i in obj){
                    param+=(i+'='+obj[i]+'&');
                }
                param=param.substring(0,param.length-1);
                return param;
            },
            pay: function (data,callback) {
                this.nativeCallback.pay = callback;
                var param=this.objectToParamString(data);
                location.href = 'jiuxunyunjsBridge/pay?' + param;
            },
            photoAlbum: function (data,callback) {
                this.nativeCallback.photoAlbum = callback;
                var param=this.objectToParamString(data);
                location.href = 'jiuxunyunjsBridge/photoAlbum?' + param;
            },
            getContacts: function (data,callback) {
                this.nativeCallback.getContacts = callback;
                var param = this.objectToParamString(data);
                location.href = 'jiuxunyunjsBridge/getContacts?' + param;
            },
            faceRecognition: function (data,callback) {
                this.nativeCallback.faceRecognition = callback;
                var param = this.objectToParamString(data);
                location.href = 'jiuxunyunjsBridge/faceRecognition?' + param;
            },
            oaUpload: function (data,callback) {
                this.nativeCallback.oaUpload = callback;
                var param = this.objectToParamString(data);
                location.href = 'jiuxunyunjsBridge/oaUpload?' + param;
            },
            oaUpRecycly: function (data,callback) {
               this.nativeCallback.oaUpRecycly = callback;
               var param = this.objectToParamString(data);
               location.href = 'jiuxunyunjsBridge/oaUpRecycly?' + param;
            },
            oaBackPop: function (data,callback){
               this.nativeCallback.oaBackPop = callback;
               var param = this.objectToParamString(data);
               location.href = 'jiuxunyunjsBridge/oaBackPop?'+ param;
            },
            oaLocationApp: function (data,callback){
               this.nativeCallback.oaLocationApp = callback;
               var param = this.objectToParamString(data);
               location.href = 'jiuxunyunjsBridge/oaLocationApp?'+ param;
            },
            getScanData: function (data,callback) {
                this.nativeCallback.getScanData = callback;
                var param=this.objectToParamString(data);
                location.href = 'jiuxunyunjsBridge/getScanData?' + param;
            },
            oaGetIMEI: function (data,callback) {
               this.nativeCallback.oaGetIMEI = callback;
               var param = this.objectToParamString(data);
               location.href = 'jiuxunyunjsBridge/oaGetIMEI?' + param;
           }
        };
        if (window.onJiujiJsBridgeReady && typeof(window.onJiujiJsBridgeReady) === 'function') {
            setTimeout(window.onJiujiJsBridgeReady, 100);
        }

        const neoAndroidInterface = {
            disablePullToRefresh () {
              window.nineJsBridge.disableAppPullToRefresh();
            },
            enablePullToRefresh () {
              window.nineJsBridge.enableAppPullToRefresh();
            }
          };

          let refreshDisabled = false;

          function isScrollable(element) {
            if (!element) return false;

            const style = window.getComputedStyle(element);
            const overflowY = style.getPropertyValue('overflow-y');
            const isScrollableStyle = overflowY === 'scroll' || overflowY === 'auto';

            const hasScrollableContent = element.scrollHeight > element.clientHeight;

            return isScrollableStyle && hasScrollableContent;
          }

          function hasScrollableParent(element) {
            while (element && element !== document.body) {
              if (isScrollable(element)) {
                return true;
              }
              element = element.parentElement;
            }
            return false;
          }
          document.addEventListener('touchstart', function(event) {
            if (document.documentElement.scrollTop <= 0) {
              const touchedElement = document.elementFromPoint(
                event.touches[0].clientX,
                event.touches[0].clientY
              );
              if (hasScrollableParent(touchedElement)) {
                if (neoAndroidInterface.disablePullToRefresh) {
                  neoAndroidInterface.disablePullToRefresh();
                  refreshDisabled = true;
                }
              }
            }
          }, { passive: false, capture: true });

          function cancelDisable () {
            if (refreshDisabled) {
              if (neoAndroidInterface.enablePullToRefresh) {
                  neoAndroidInterface.enablePullToRefresh();
                  refreshDisabled = false;
              }
            }
          }
          document.addEventListener('touchend', cancelDisable, { passive: false, capture: true });
          document.addEventListener('touchcancel', cancelDisable, { passive: false, capture: true });"""
}
