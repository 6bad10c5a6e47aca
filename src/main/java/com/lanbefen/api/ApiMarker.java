/*
 * Empty marker interface with no members, constants or methods.
 */
package com.lanbefen.api;

public interface ApiMarker {
}
