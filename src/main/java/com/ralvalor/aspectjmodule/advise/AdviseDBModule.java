/*
 * Around advice on every init-prefixed method of DatabaseHelper logs one info line under the
 * shared tag, then proceeds and returns the original result unchanged.
 */
package com.ralvalor.aspectjmodule.advise;

import android.util.Log;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class AdviseDBModule implements IAspectj {

    @Around("execution(* com.ralvalor.safeclient.database.service.DatabaseHelper.init*(..))")
    public Object monitorDatabaseHelper(ProceedingJoinPoint joinPoint) throws Throwable {
        Log.i(TAG, "--数据库模块-----------监控");

        return joinPoint.proceed();
    }
}
