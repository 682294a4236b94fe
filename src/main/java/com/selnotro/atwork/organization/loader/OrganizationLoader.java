/*
 * Loads the organization list for display on a background thread. Its order and membership follow
 * the locally cached org codes. For each cached code it reuses the matching entry from the
 * organization manager's apply list. If there is no match, it builds a model from the stored
 * organization.
 */
package com.selnotro.atwork.organization.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.velbevan.db.service.repository.OrganizationRepository;
import com.selnotro.atwork.infrastructure.model.orgization.Organization;
import com.selnotro.atwork.manager.OrgApplyManager;
import com.selnotro.atwork.manager.OrganizationManager;
import com.selnotro.atwork.manager.model.OrganizationModel;

import java.util.ArrayList;
import java.util.List;

public class OrganizationLoader extends AsyncTaskLoader<List<OrganizationModel>>{
    private Context context;
    public OrganizationLoader(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Linear scan that returns the first entry whose orgCode matches, ignoring case, or null if
     * none does.
     */
    private OrganizationModel findModelById(String id, List<OrganizationModel> organizationModelArrayList){
        for(OrganizationModel item : organizationModelArrayList){
            if(item.orgCode.equalsIgnoreCase(id)){
                return item;
            }
        }
        return null;
    }

    @Override
    public void deliverResult(List<OrganizationModel> data) {
        super.deliverResult(data);
    }

    @Override
    public List<OrganizationModel> loadInBackground() {
        List<OrganizationModel> organizationModels = OrganizationManager.getInstance().getOrgApplyList(getContext());

        // Drives the result: apply-list entries with no cached code are left out.
        List<String> cachedOrgCodes = OrganizationRepository.getInstance().getCachedOrgCodes(getContext());

        List<OrganizationModel> unfoundOrgs = new ArrayList<>();

        // For example, with cached codes A and B and an apply list holding only a, the result is
        // the apply entry for a, then a model built from organization B.
        for(int i = 0; i< cachedOrgCodes.size(); i++){
            String orgCode = cachedOrgCodes.get(i);
            OrganizationModel organizationModel = findModelById(orgCode, organizationModels);
            if (organizationModel != null){
                unfoundOrgs.add(organizationModel);
            }else{
                Organization organization = OrganizationManager.getInstance().getOrganization(context, orgCode);
                // The built model comes from whatever getOrganization returns for this code.
                OrganizationModel orgApplyModel = OrgApplyManager.getInstance().toOrgApplyModel(organization);
                unfoundOrgs.add(orgApplyModel);
            }
        }
        return unfoundOrgs;
    }
}
