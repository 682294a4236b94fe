package com.velbevan.db.service;

import java.util.concurrent.Executor;

import thread.pool.DbExecutor;

/**
 * Base of the services that read and write the database off the calling thread, on the shared
 * database pool.
 */
public class BaseDbService {

    protected final Executor executor = DbExecutor.getInstance();
}
