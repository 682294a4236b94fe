package com.selnotro.atwork.infrastructure.model.file;

import java.io.File;
import java.util.List;

/** A folder shown in the file picker: its path, its parent and the entries in it. */
public class FileFolder {

    public List<FileItem> items;

    public FileFolder parent;

    public String path;

    public FileFolder(List<FileItem> items, FileFolder parent, String path) {
        this.items = items;
        this.parent = parent;
        this.path = path;
    }

    /** A file or folder in a folder. */
    public static class FileItem {

        public String path;

        public String name;

        public long size;

        public long date;

        public boolean folder;

        public boolean isSelect;

        public FileItem() {
        }

        public FileItem(File file) {
            path = file.getAbsolutePath();
            name = file.getName();
            size = file.length();
            date = file.lastModified();
            folder = file.isDirectory();
        }

        public boolean isFolder() {
            return folder;
        }

        /** The record of item's file for sending. */
        public FileData toFileData(FileItem item) {
            FileData data = new FileData();
            data.filePath = item.path;
            data.title = item.name;
            data.size = item.size;
            data.date = item.date;
            data.fileType = FileData.getFileType(item.name);
            data.isSelect = item.isSelect;
            return data;
        }
    }
}
