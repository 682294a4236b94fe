/*
 * Loads every favorite from the repository on the loader's background thread. It stores the same
 * list in the favorite cache before returning it to the loader callback.
 */
package app.favorite.ui

import android.content.Context
import androidx.loader.content.AsyncTaskLoader
import com.velbevan.cache.FavoriteCache
import com.velbevan.db.service.repository.FavoriteRepository
import com.w6s.model.favorite.Favorite

class AllFavoritesLoader(context: Context) : AsyncTaskLoader<List<Favorite>>(context) {

    override fun loadInBackground(): List<Favorite>? {
        return FavoriteRepository.getInstance().getAllFavorites().also {
            FavoriteCache.getInstance().putFavorites(it)
        }
    }
}
