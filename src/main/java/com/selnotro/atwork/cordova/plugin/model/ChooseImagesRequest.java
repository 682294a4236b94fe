package com.selnotro.atwork.cordova.plugin.model;

/**
 * A request to the image picker: the same choices as for files.
 */
public class ChooseImagesRequest extends ChooseFilesRequest {
}
