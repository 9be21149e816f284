/*
 * Describes a payload to upload, either a file on disk or an in-memory byte array, with its type,
 * name, visibility, compression flag and delete-after-upload flag. Both variants write their own
 * equals, hashCode and toString. FileType pairs each kind with a dir string and a suffix, and its
 * is-checks depend on the suffix alone.
 */
package com.lanlatix.frame.oss.data

/**
 * 上传文件信息
 *
 */
sealed class UploadFile {
    abstract val fileType: FileType
    abstract val fileName: String
    abstract val isPublic: Boolean
    abstract val isCompress: Boolean
    abstract val isDeleteAfterUploaded: Boolean

    /**
     * 本地文件
     * @param path 文件路径
     * @param fileType 文件类型
     * @param fileName 文件名
     * @param isPublic 是否是公共的文件
     * @param isCompress 是否需要压缩
     * @param isDeleteAfterUploaded 是否上传后删除
     */
    class LocalFile(
        var path: String,
        override val fileType: FileType,
        override val fileName: String = "",
        override val isPublic: Boolean = false,
        override val isCompress: Boolean = true,
        override val isDeleteAfterUploaded: Boolean = false
    ) : UploadFile() {

        /**
         * Equal only to another LocalFile whose six properties all match; LocalFile is final, so
         * the is-check is enough.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocalFile) return false
            if (path != other.path) return false
            if (fileType != other.fileType) return false
            if (fileName != other.fileName) return false
            if (isPublic != other.isPublic) return false
            if (isCompress != other.isCompress) return false
            return isDeleteAfterUploaded == other.isDeleteAfterUploaded
        }

        override fun hashCode(): Int {
            // Because path is a var and feeds the hash, changing it while the object is a key in a
            // HashMap or HashSet leaves it stored under the old hash.
            var result = path.hashCode()
            result = result * 31 + fileType.hashCode()
            result = result * 31 + fileName.hashCode()
            // Booleans add 1 or 0, so two files that differ only in isPublic get hashes 961 (31
            // squared) apart, since this bit is multiplied by 31 twice more.
            result = result * 31 + (if (isPublic) 1 else 0)
            result = result * 31 + (if (isCompress) 1 else 0)
            result = result * 31 + (if (isDeleteAfterUploaded) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "LocalFile(path=$path, fileType=$fileType, fileName=$fileName, public=$isPublic, " +
                "compress=$isCompress, deleteAfterUploaded=$isDeleteAfterUploaded)"
        }
    }

    /**
     * 字节文件
     * @param fileType 文件类型
     * @param fileName 文件名
     * @param isPublic 是否是公共的文件
     * @param isCompress 是否需要压缩
     * @param isDeleteAfterUploaded 是否上传后删除
     */
    class ByteFile(
        val bytes : ByteArray,
        override val fileType: FileType,
        override val fileName: String = "",
        override val isPublic: Boolean = false,
        override val isCompress: Boolean = false,
        override val isDeleteAfterUploaded: Boolean = false
    ): UploadFile() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // This check also rejects null, because other?.javaClass is then null.
            if (javaClass != other?.javaClass) return false
            other as ByteFile
            // Arrays are compared by content, so two separate arrays with the same bytes count as
            // equal, and hashCode uses contentHashCode to match.
            if (!bytes.contentEquals(other.bytes)) return false
            if (fileType != other.fileType) return false
            if (fileName != other.fileName) return false
            return isPublic == other.isPublic
        }

        override fun hashCode(): Int {
            var result = bytes.contentHashCode()
            result = 31 * result + fileType.hashCode()
            result = 31 * result + fileName.hashCode()
            result = 31 * result + isPublic.hashCode()
            return result
        }

        override fun toString(): String {
            // contentToString prints every byte, so this string grows with the array size.
            return "ByteFile(bytes=${bytes.contentToString()}, fileType=$fileType, fileName=$fileName, " +
                "public=$isPublic, compress=$isCompress, deleteAfterUploaded=$isDeleteAfterUploaded)"
        }
    }

    /**
     * Neither variant uses this, because both override toString.
     */
    override fun toString(): String {
        return "UploadFile(fileType=$fileType, fileName='$fileName', public=$isPublic)"
    }

    enum class FileType(val dir: String, val suffix: String) {
        IMAGE("image", "png"),
        ROOM_CHAT_IMAGE("room_chat_image", "png"),
        LOG("log", "zip"),
        VIDEO("video", "mp4"),
        LONG_STRING("long_string", "txt"),
        ROOM_CHAT_IMAGE_GIF("room_chat_image_gif", "gif"),
        GIF("gif", "gif"),
        ANCHOR_RECORD("lama_mic_grab/anchor_record", "m4a"),
        MP3("mp3", "mp3"),
        M4A("mp3", "m4a"),
        AAC("mp3", "aac"),
        WAV("mp3", "wav");

        /**
         * True only for suffix png, which means IMAGE and ROOM_CHAT_IMAGE, and the gif kinds are
         * not counted.
         */
        val isImage: Boolean
            get() = suffix == "png"

        /**
         * Only MP3 matches; M4A, AAC and WAV share dir mp3 but return false here.
         */
        val isMp3: Boolean
            get() = suffix == "mp3"

        val isVideo: Boolean
            get() = suffix == "mp4"

    }

    companion object

    }
