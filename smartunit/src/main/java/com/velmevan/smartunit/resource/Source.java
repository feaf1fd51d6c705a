/*
 * Adds an owning-project reference, held as a string rather than a Project object, and a free-form
 * extra string to the file-system resource fields. Neither setter checks its value.
 */
package com.velmevan.smartunit.resource;

import com.velmevan.smartunit.resource.base.FileSystemResource;

/**
 * 文档
 *
 *
 */
public class Source extends FileSystemResource {
    private String project; // 所属项目ID
    private String extra;   // 额外数据

    // getter and setter
    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
