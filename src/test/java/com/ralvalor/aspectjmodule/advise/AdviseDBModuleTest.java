/*
 * Checks under Robolectric that DatabaseHelper.initTable still returns its own result and writes
 * exactly one log entry under the ZHANGSAN tag.
 */
package com.ralvalor.aspectjmodule.advise;

import static org.junit.Assert.assertEquals;

import com.ralvalor.safeclient.database.service.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdviseDBModuleTest {

    @Test
    public void initMethodsAreLoggedAndRunUnchanged() {
        DatabaseHelper helper = new DatabaseHelper();

        assertEquals("users2", helper.initTable("users", 2));
        assertEquals(1, ShadowLog.getLogsForTag("ZHANGSAN").size());
        assertEquals("--数据库模块-----------监控", ShadowLog.getLogsForTag("ZHANGSAN").get(0).msg);

        assertEquals("select", helper.query("select"));
        // The count stays at one, so the query call is expected to add no entry.
        assertEquals(1, ShadowLog.getLogsForTag("ZHANGSAN").size());
    }
}
