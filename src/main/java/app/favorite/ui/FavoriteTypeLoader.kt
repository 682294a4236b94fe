/*
 * Loads the favorites of the single type given at construction on a background thread. The type,
 * which may be null, is passed unchanged to the repository query.
 */
package app.favorite.ui

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import com.velbevan.db.service.repository.FavoriteRepository
import com.w6s.FavoriteType
import com.w6s.model.favorite.Favorite

class FavoriteTypeLoader(context: Context, private val favoriteType: FavoriteType?) : AsyncTaskLoader<List<Favorite>>(context) {

    override fun loadInBackground(): List<Favorite> {
        return FavoriteRepository.getInstance().getFavoritesByType(favoriteType)
    }
}
