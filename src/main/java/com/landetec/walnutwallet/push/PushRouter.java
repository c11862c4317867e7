/*
 * Opens MainActivity in response to a clicked push, choosing by the payload. handle reads the
 * "message" string from the Bundle and parses it with Gson into a PushBean. For types 1 to 4 it
 * attaches the bean as an extra so MainActivity can act on it. Any other type, a parse error or an
 * empty message opens MainActivity with no extra.
 */
package com.landetec.walnutwallet.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.landetec.walnutwallet.MainActivity;
import com.landetec.walnutwallet.bean.Constant;
import com.landetec.walnutwallet.bean.PushBean;
import com.landetec.walnutwallet.popup.PrefsHelper;

import org.json.JSONObject;

public class PushRouter implements PushHandler {

    JSONObject jsonObject = null;
    @Override
    public void handle(Context context, Bundle bundle) {
        String message = bundle.getString("message");
        if(!TextUtils.isEmpty(message)){
            PushBean pushBean = null;
            Gson gson = new Gson();
            try {
                pushBean = gson.fromJson(message, PushBean.class);

            }
            catch (Exception ex){
                Intent intent = new Intent(context, MainActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
                // application context, not from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.getApplicationContext().startActivity(intent);
                return;
            }

            // For example, a parsed type of 3 takes the shared branch and the bean goes under
            // PUSH_BEAN_EXTRA; a type of 7 takes default and opens the plain screen.
            switch (pushBean.type){

                case 1:
                case 2:
                case 3:
                case 4:
                    // The stored phone number is read only for logging; it does not change which
                    // intent is sent.
                    PrefsHelper prefsHelper = PrefsHelper.open(context.getApplicationContext(), Constant.USERINFO);
                    if(!TextUtils.isEmpty(prefsHelper.getString(Constant.USERPHONE, null))){
                        Log.i("", prefsHelper.getString(Constant.USERPHONE, null));
                    }
                    Log.i("", "SpUtilsSpUtilsSpUtilsSpUtils");
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(MainActivity.PUSH_BEAN_EXTRA, pushBean);
                    context.getApplicationContext().startActivity(intent);
                    break;
                default:
                    Intent homeIntent = new Intent(context, MainActivity.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(homeIntent);
            }

        }
        else {
            Intent homeIntent = new Intent(context, MainActivity.class);
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.getApplicationContext().startActivity(homeIntent);
        }

    }
}
