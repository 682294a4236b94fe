package com.selnotro.atwork.modules.group.component;

import android.widget.ImageView;

import com.selnotro.atwork.modules.chat.component.MoviePlayerView;

/** The views of a video page: its player, the still shown before it plays, and the play button. */
public class MovieViewHolder {
    public MoviePlayerView moviePlayerView;
    public ImageView thumbnailView;
    public ImageView playView;
}
