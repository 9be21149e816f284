/*
 * An AppError subclass with no fields, identified only by its type.
 */
package com.lanlatix.frame.base

import error.AppError

class CommonCollectionElementAddExistError : AppError()
