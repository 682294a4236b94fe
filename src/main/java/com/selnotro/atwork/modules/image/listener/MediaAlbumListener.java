package com.selnotro.atwork.modules.image.listener;

/**
 * Told which album of the album popup was picked.
 */
public interface MediaAlbumListener {

    void onAlbumSelected(int position);
}
