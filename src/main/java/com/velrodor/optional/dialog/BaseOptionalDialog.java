/*
 * Empty abstract base class that the group-editing dialogs in this package extend.
 */
package com.velrodor.optional.dialog;

public abstract class BaseOptionalDialog {
}
