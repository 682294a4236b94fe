package com.selnotro.atwork.infrastructure.model.dropbox;

public class Dropbox {
}
