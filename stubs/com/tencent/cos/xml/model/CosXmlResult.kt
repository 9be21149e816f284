// Stand-in for the Tencent COS SDK's CosXmlResult: a finished request, with the object's URL.
package com.tencent.cos.xml.model

class CosXmlResult(val accessUrl: String?)
