/*
 * Project subtype that adds no members, so it only gets a fresh random id while every other field
 * stays null.
 */
package com.obnono.android.snaglist.features.projects.model;

public class EmptyProject extends Project { }
