/*
 * Static entry points that forward script-side requests to the app. Ad display goes through the
 * `AppActivity` kept by `init`, and the toast, copy, ad setup and URL jumps go through the static
 * `AppActivity.adUtil`. Two getters return `AdUtil` static fields. Unlike `ReflectionManager`,
 * nothing here checks for a missing activity first.
 */
package org.cocos2dx.javascript.jcjSdk;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AdUtil;
import org.cocos2dx.javascript.AppActivity;

public class jsCallJavaMager {

    /**
     * Set by `init` and read only by `callShowAd`.
     */
    private static AppActivity app;

    public void init(AppActivity ap) {
        app = ap;
    }

    public static void pingbi() {
    }

    /**
     * Only `code` reaches `showAd`, and `id` is ignored. `init` must have run first.
     */
    public static void callShowAd(int code, int id){
        app.showAd(code);
    }
    public static String getSdkChannel(){
        return AdUtil.ChannelName;
    }
    public static String getJsonPath(){
        return AdUtil.AdConfigPath;
    }

    public static void showToask(String name){
        AppActivity.adUtil.showToask(name);
    }

    public static void copyText(String name){
        AppActivity.adUtil.copyText(name);
    }

    /**
     * Each of the five keys must be present. A missing key makes `get` return null, and then
     * `toString` throws. Values may be JSON numbers or numeric strings, because each is turned
     * into text and parsed again. For example, `"fanhui_AD": 3` is stored as the Double 3.0.
     */
    public static void initAdConfig(String data){
        JSONObject jsonObject = JSON.parseObject(data);
        Map<String,Object> conf = new HashMap<>();
        double fanhui_AD = Double.parseDouble(  jsonObject.get("fanhui_AD").toString());
        double first_time_quanpingshiping_AD = Double.parseDouble(  jsonObject.get("first_time_quanpingshiping_AD").toString());
        double interval_time_quanpingshiping_AD = Double.parseDouble(  jsonObject.get("interval_time_quanpingshiping_AD").toString());
        double chaping_AD = Double.parseDouble(  jsonObject.get("chaping_AD").toString());
        double quanpingshiping_to_jilishiping = Double.parseDouble(  jsonObject.get("quanpingshiping_to_jilishiping").toString());
        conf.put("fanhui_AD",fanhui_AD);
        conf.put("first_time_quanpingshiping_AD",first_time_quanpingshiping_AD);
        conf.put("interval_time_quanpingshiping_AD",interval_time_quanpingshiping_AD);
        conf.put("chaping_AD",chaping_AD);
        conf.put("quanpingshiping_to_jilishiping",quanpingshiping_to_jilishiping);
        AppActivity.adUtil.initAdConfig(conf);
    }

    public static void initAd(){
        AppActivity.adUtil.runInitAd();
    }

    public static void jumpurl(String url){
        AppActivity.adUtil.jumpTo(url);
    }


}
