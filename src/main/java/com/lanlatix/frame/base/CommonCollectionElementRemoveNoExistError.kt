/*
 * A field-less AppError subclass, distinguished from others purely by type.
 */
package com.lanlatix.frame.base

import error.AppError

class CommonCollectionElementRemoveNoExistError : AppError()
