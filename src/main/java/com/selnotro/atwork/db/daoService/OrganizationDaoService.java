/*
 * Writes organization and membership rows on the database pool without waiting for them, and reads
 * them either in the calling thread or on the pool, with the answer posted through one main-looper
 * Handler. queryLocalOrganizations runs queryAllOrganizations inside a pool task, so both give the
 * same list and differ only in the thread they block.
 */
package com.selnotro.atwork.db.daoService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velbevan.db.service.repository.OrgRelationshipRepository;
import com.velbevan.db.service.repository.OrganizationRepository;
import com.selnotro.atwork.infrastructure.model.orgization.OrgRelationship;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;

import java.util.List;

import thread.pool.DbExecutor;

/**
 * Organization and membership table work: saves run on the database pool, queries answer on the
 * main thread; queryAllOrganizations blocks the caller.
 */
public class OrganizationDaoService {

    private static final OrganizationDaoService INSTANCE = new OrganizationDaoService();

    /**
     * Built with the main looper, so listeners can touch views whatever thread built the
     * singleton.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static OrganizationDaoService getInstance() {
        return INSTANCE;
    }

    public void saveOrganizations(List<Organization> organizations) {
        // Returns at once, and the write happens later on the pool, so a caller cannot assume the
        // rows are stored when this returns.
        DbExecutor.getInstance().execute(() -> OrganizationRepository.getInstance().saveOrganizations(organizations));
    }

    public void saveOrgRelationships(List<OrgRelationship> relationships) {
        DbExecutor.getInstance().execute(() -> OrgRelationshipRepository.getInstance().saveRelationships(relationships));
    }

    /** The login user's organizations. */
    public List<Organization> queryAllOrganizations(Context context) {
        // Two repository reads in the calling thread: first the login user's org codes, then the
        // organizations for those codes.
        return OrganizationRepository.getInstance().getOrganizations(OrganizationRepository.getInstance().getLoginUserOrgCodes(context));
    }

    /** The listener gets the login user's organizations as its first argument. */
    public void queryLocalOrganizations(Context context, OrganizationRepository.OnLocalOrganizationListener listener) {
        DbExecutor.getInstance().execute(() -> {
            List<Organization> organizations = queryAllOrganizations(context);
            mainHandler.post(() -> listener.onLocalOrganizationCallback(organizations));
        });
    }

    public void queryOrgCount(String userId, OnOrgCountListener listener) {
        DbExecutor.getInstance().execute(() -> {
            // Counted on the pool and handed back on the main thread; the listener is called for a
            // count of zero as well.
            int count = OrgRelationshipRepository.getInstance().countByUserId(userId);
            mainHandler.post(() -> listener.onResult(count));
        });
    }

    public interface OnOrgCountListener {
        void onResult(int count);
    }
}
