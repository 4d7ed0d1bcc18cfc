package com.nearme.scheduler;

/**
 * The schedulers that transactions are started on.
 */
public interface ISchedulers {

    IScheduler computation();

    IScheduler io();

    IScheduler mainThread();

    IScheduler newThread();
}
