/*
 * Reads all favorite tags from the repository on the loader's background thread and returns them
 * as the loader's result.
 */
package app.favorite.ui

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import com.velbevan.db.service.repository.FavoriteRepository
import com.w6s.model.favorite.FavoriteTag

class FavoriteTagLoader(context: Context) : AsyncTaskLoader<List<FavoriteTag?>>(context) {


    override fun loadInBackground(): List<FavoriteTag?> {
        return FavoriteRepository.getInstance().getAllTags()
    }
}
