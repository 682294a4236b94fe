/*
 * Builds, off the main thread, a map from each organization code to that organization's
 * discussions, with a synthetic public-area entry put at the head of every list. Gson's
 * LinkedTreeMap iterates in insertion order, so the map keeps the order in which getOrgCodes
 * returns the codes.
 */
package com.selnotro.atwork.dropbox.loader;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.velbevan.db.service.repository.DiscussionRepository;
import com.velbevan.db.service.repository.OrganizationRepository;
import com.velbevan.newland.workplus.R;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.google.gson.internal.LinkedTreeMap;

import java.util.List;
import java.util.Map;

public class DiscussionLoader extends AsyncTaskLoader<Map<String, List<Discussion>>> {
    private Context context;

    public DiscussionLoader(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public Map<String, List<Discussion>> loadInBackground() {
        Map<String, List<Discussion>> courseMaps = new LinkedTreeMap<>();

        List<String> orgCodes = OrganizationRepository.getInstance().getOrgCodes();
        for (String orgCode : orgCodes) {
            // The placeholder carries the fixed id "PUBLIC_ID", the localized public-area name and
            // the current org code, so each organization gets its own public entry.
            Discussion publicArea = new Discussion();
            publicArea.name = context.getString(R.string.public_area);
            publicArea.discussionId = "PUBLIC_ID";
            publicArea.orgCode = orgCode;

            List<Discussion> discussions = DiscussionRepository.getInstance().getDiscussionsByOrg(orgCode);
            // Inserting at index 0 changes the list the repository returned, so that list must be
            // modifiable.
            discussions.add(0, publicArea);

            courseMaps.put(orgCode, discussions);

        }
        return courseMaps;
    }
}
