/*
 * Static helpers that show dialogs over an activity: a blocking progress dialog and styled
 * SweetAlert success, error and warning messages.
 */
package com.pellerex.account.myadmire.imageloader;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class Utils2 {
    public static AlertDialog mAlertDialog;
    /**
     * The passed mDialog value is replaced by the new dialog; callers must keep the returned one
     * to dismiss it later.
     */
    public static  ProgressDialog SetProgressBar(ProgressDialog mDialog, Activity activity) {
                 mDialog= ProgressDialog.show(activity, "Downloading Files", "Wait");
        mDialog.show();
        return mDialog;
    }
    /**
     * Shows a success-styled alert with a fixed title and the given message.
     */
    public static void SetDiolog(Activity activity, String Msg){
        new SweetAlertDialog(activity, SweetAlertDialog.SUCCESS_TYPE)
                .setTitleText("Profile Stalkers")
                .setContentText(Msg)
                .show();
    }
    public static void SetDiologError(Activity activity, String Msg){
        new SweetAlertDialog(activity, SweetAlertDialog.ERROR_TYPE)
                .setTitleText("Oops...")
                .setContentText(Msg)
                .show();
    }
    /**
     * Warning-styled alert with an explicit Ok confirm button.
     */
    public static void SetDiologSimple(Activity activity, String Msg){
        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText("Profile Stalkers")
                .setContentText(Msg)
                .setConfirmText("Ok")
                .show();
    }

}
