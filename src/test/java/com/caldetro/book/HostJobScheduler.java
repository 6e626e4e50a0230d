package com.caldetro.book;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of JobScheduler that Robolectric leaves out: work enqueued for a
 * JobIntentService is kept, and runWork hands each item to a fresh instance of its service, as
 * Android's job service engine would.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
public class HostJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
    private static final List<Object[]> WORK = new ArrayList<>();

    @Implementation
    @Override
    public int enqueue(JobInfo job, JobWorkItem work) {
        WORK.add(new Object[] {job, work.getIntent()});
        return super.enqueue(job, work);
    }

    /** Runs the enqueued work items; returns how many ran. */
    public static int runWork() throws Exception {
        List<Object[]> pending = new ArrayList<>(WORK);
        WORK.clear();
        for (Object[] item : pending) {
            Class<?> type = Class.forName(((JobInfo) item[0]).getService().getClassName());
            Service service = (Service) Robolectric.buildService(type.asSubclass(Service.class)).create().get();
            Method handle = androidx.core.app.JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
            handle.setAccessible(true);
            handle.invoke(service, (Intent) item[1]);
        }
        return pending.size();
    }
}
