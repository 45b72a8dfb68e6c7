/*
 * Around advice on XdjaPermission-annotated methods turns a call on an Activity into a runtime
 * permission flow. On API 23 and up, weavePermission checks the listed permissions through
 * validatePermissions. It then either asks the system for them or, when all are held, calls the
 * Activity's onRequestPermissionsResult directly, both with request code 1, and the annotated
 * method itself does not run. Below API 23 the method proceeds normally.
 */
package com.ralvalor.aspectjmodule.advise;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.ralvalor.aspectjmodule.annotation.XdjaPermission;

import java.util.Arrays;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Desc: android 6.0权限动态申请
 */
@Aspect
public class AdvisePermission implements IAspectj {

    private static final String THIS_FILE = "AdvisePermission";

    @Around("execution(@com.ralvalor.aspectjmodule.annotation.XdjaPermission * *(..)) && @annotation(annot)")
    public Object weavePermission(ProceedingJoinPoint joinPoint,
                                  XdjaPermission annot) throws Throwable {
        Object target = joinPoint.getTarget();
        // A target that is not an Activity, including the null target of a static method, skips
        // the method and returns null.
        if (!(target instanceof Activity)) {
            Log.e(TAG, "----动态权限申请，发现context不是Activity对象");
            return null;
        }
        final Activity ctx = (Activity) target;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Log.i(TAG, "----动态权限申请---");

            // request permission if needed.
            if (!validatePermissions(ctx, annot.permissions())) {
                // The grant outcome arrives later through the Activity's own result callback,
                // under request code 1.
                ActivityCompat.requestPermissions(ctx, annot.permissions(), 1);
            } else {
                // Those permissions are already granted, report them as granted directly.
                int[] grantResults = new int[annot.permissions().length];
                Arrays.fill(grantResults, PackageManager.PERMISSION_GRANTED);
                ctx.onRequestPermissionsResult(1, annot.permissions(), grantResults);
            }
        } else {
            return joinPoint.proceed();
        }

        return null;
    }

    private boolean validatePermissions(Context ctx, String... permissions) {
        for (String permission : permissions) {
            Log.i(TAG, "----validatePermissions-----permission:" + permission);

            int granted = ContextCompat.checkSelfPermission(ctx, permission);
            // Stops at the first permission that is neither granted nor the smart-card one, which
            // passes whatever its check says; an empty list returns true.
            if (granted == PackageManager.PERMISSION_GRANTED
                    || permission.equals("org.simalliance.openmobileapi.SMARTCARD")) {
                Log.d(THIS_FILE, "Permssion :" + permission + " has been granted ");
            } else {
                Log.i(TAG, "permission " + permission + " return false");
                return false;
            }
        }
        return true;
    }

}
