package com.velmevan.smartunit.resource.base;

/**
 * Resource kept in the file system.
 *
 *
 */
public class FileSystemResource extends Resource {
}
