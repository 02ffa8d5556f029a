/*
 * Read-state codes 0 and 1, held as int constants in an annotation that is retained only in
 * source.
 */
package com.lordedex.askrav.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StatusType {
    int UNREAD = 0;
    int READ = 1;
}
