package com.lordetor.base.util;

/**
 * SplashActivity keeps a field of this type and never uses it; its files are written through
 * FileService.
 */
public class CreateFiles {
}
