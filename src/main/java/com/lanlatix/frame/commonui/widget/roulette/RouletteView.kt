/*
 * Draws a round wheel split into equal sectors, one per player, each filled with a radial gradient
 * and topped with that player's round avatar. setPlayers rebuilds the slot list, gives out
 * gradients in turn and starts avatar fetches. Fetched image references stay in avatarImageCache
 * until the view detaches, and each one that arrives triggers a redraw. onSizeChanged must run
 * first to set center and radius; onDraw then moves the canvas to the center and draws each
 * sector, its dividers and its avatar in turn. Drawing also stores each avatar's center, so
 * callers can ask for a player's position or angle by id.
 */
package com.lanlatix.frame.commonui.widget.roulette

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RadialGradient
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import roulette.Gradient
import roulette.PlayerInfo
import roulette.PlayerSlot
import imageloader.ImageFetchCallback
import com.lanlatix.frame.aab.util.ResourceUtils
import com.lanlatix.frame.commonui.R
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.util.DisplayUtils as ScreenUtil
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.image.CloseableImage
import imagebitmap.BitmapImage
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * 游戏组件 Wheel 转盘
 */

class RouletteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    /** 半径 */
    private var radius = 0f

    // 画笔
    private var paint = Paint()

    /** 中心坐标 */
    private var center = Point(0, 0)

    /** 缓存的要被绘制的矩形 */
    private val bounds = RectF()

    /**
     * Gradients for the sectors, replaced on each setPlayers call; sector i takes entry i modulo
     * the list size.
     */
    private var palette: List<Gradient> = defaultPalettes

    /** 玩家列表 */
    private var players = mutableListOf<PlayerSlot>()
    // 缓存的头像引用，按头像地址索引，在 onDetachedFromWindow 中释放
    private val avatarImageCache = HashMap<String, CloseableReference<CloseableImage>>()

    /** 每个扇形的度数 */
    private val eachPlayerDegree: Float
        get() {
            // With no players the whole circle counts as one sector, which also keeps the division
            // below from dividing by zero; for example, 3 players give 120° each.
            if (playerCount <= 0) return 360f
            return 360f / playerCount
        }

    /** 玩家数量 */
    private val playerCount: Int
        get() {
            return players.size
        }

    /**
     * 绘制扇形
     *
     * @param canvas canvas
     * @param index index
     * @param startAngle 开始绘制角度
     */
    fun drawPlayerSector(canvas: Canvas?, index: Int, startAngle: Float) {
        // The shader is centred on the origin because onDraw has already moved the canvas to the
        // wheel center, so the first gradient color sits at the center and the last at the rim.
        val gradient = players[index].gradient
        val gradientColor = RadialGradient(
            0f,
            0f,
            radius,
            gradient.colors.toIntArray(),
            gradient.positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )
        // paint is shared by every draw method; the shader set here stays on it until a later
        // reset() clears it.
        paint.apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            shader = gradientColor
            isAntiAlias = true
        }

        // useCenter = true closes the arc into a pie slice; onDraw set bounds to the square of
        // side 2 × radius around the origin.
        canvas?.drawArc(bounds, startAngle, eachPlayerDegree, true, paint)

        // 绘制分割线
        if (playerCount > 1) {
            // Both edges are drawn, so with n players each boundary line is drawn twice, once by
            // each neighbouring sector; a single player gets no lines because its sector is the
            // full circle.
            drawPlayerDivider(canvas, startAngle)
            drawPlayerDivider(canvas, startAngle + eachPlayerDegree)
        }
    }

    /**
     * Draws one spoke as a wide line in the inner color with a narrower line in the outer color on
     * top, then strokes a ring just inside the rim; angle is in degrees and, with the y axis
     * pointing down, grows clockwise on screen.
     */
    fun drawPlayerDivider(canvas: Canvas?, angle: Float) {
        val rad = toRadians(angle)
        val cosX = radius * cos(rad)
        val sinY = radius * sin(rad)

        // Part1
        paint.reset()
        // reset() removes the sector shader left on the shared paint, which would otherwise color
        // this line. The width is twice lineBorderWidth plus twice ringStrokeWidth, four times 1dp
        // with the current values, so it shows as a border around the narrower line drawn next.
        paint.apply {
            style
            color = innerBorderColor
            isAntiAlias = true
            strokeWidth = (1 + 1) * lineBorderWidth + (1 + 1) * ringStrokeWidth
        }
        canvas?.drawLine(0f, 0f, cosX.toFloat(), sinY.toFloat(), paint)

        // Part2
        paint.reset()
        paint.apply {
            color = outerBorderColor;
            isAntiAlias = (true)
            strokeWidth = (1 + 1) * lineBorderWidth
        }
        canvas?.drawLine(0f, 0f, cosX.toFloat(), sinY.toFloat(), paint)

        // Part3
        paint.reset()
        paint.apply {
            color = innerBorderColor
            isAntiAlias = (true)
            style = (Paint.Style.STROKE)
            strokeWidth = ringStrokeWidth;
        }

        // The ring is centred ringStrokeWidth inside the rim, so its stroke, which spreads half
        // its width to each side, stays inside the disk.
        canvas?.drawCircle(0f, 0f, radius - ringStrokeWidth, paint)
    }

    /**
     * 绘制空转盘
     *
     * @param canvas canvas
     */
    fun drawEmptyRing(canvas: Canvas?) {
        // Used only when there are no players: the whole disk gets the fixed centerGradient.
        val gradient = centerGradient
        val gradientColor = RadialGradient(
            0f,
            0f,
            radius,
            gradient.colors.toIntArray(),
            gradient.positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )
        paint.apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            shader = gradientColor
            isAntiAlias = true
        }
        canvas?.drawArc(bounds, 0f, 360f, true, paint)
    }

    /**
     * 绘制玩家头像
     *
     * @param canvas canvas
     * @param index index
     * @param startAngle 开始绘制角度
     */
    fun drawPlayerAvatar(canvas: Canvas?, index: Int, startAngle: Float) {
        // Avatars sit on the middle line of their sector at two thirds of the radius; for example,
        // with 4 players the first sector starts at -90°, so its avatar lies at -45°.
        val r = avatarSize / 2f
        val rad = toRadians(startAngle + eachPlayerDegree / 2f)
        val radius2 = radius * 2f / 3f
        val cosX = radius2 * cos(rad)
        val sinY = radius2 * sin(rad)

        // 更新``PlayerSlot``位置
        players[index].position = PointF(cosX.toFloat() + center.x, sinY.toFloat() + center.y)
        val left = cosX.toFloat() - r
        val top = sinY.toFloat() - r
        val right = cosX.toFloat() + r
        val bottom = sinY.toFloat() + r
        val rect = RectF(left, top, right, bottom)

        // 获取缓存的 Bitmap，若无则回退到默认头像


        var avatar = getCachedBitmap(players[index].avatarUrl)
        // Falls back to the bundled default image when the fetch has not finished, the cached
        // image is not a BitmapImage, or its bitmap has been recycled.
        if (avatar == null || avatar.isRecycled) {
            avatar = BitmapFactory.decodeResource(resources, R.drawable.commonui_default_avatar_ic)
        }

        canvas?.save()

        // 绘制外部边框
        paint.reset()
        paint.apply {
            isAntiAlias = true
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = ScreenUtil.dpToPx(2f)
        }
        canvas?.drawCircle(rect.centerX(), rect.centerY(), r, paint)

        // 离屏缓冲剪裁圆形
        paint.reset()
        paint.isAntiAlias = true
        // saveLayer gives an offscreen buffer the size of the avatar square, so SRC_IN below
        // combines only with the mask drawn into it and not with the sector already on the canvas.
        val layer = canvas?.saveLayer(left, top, right, bottom, paint, Canvas.ALL_SAVE_FLAG)

        // 绘制 DST：一个圆形，供后续 SRC_IN 作为蒙版
        canvas?.drawRoundRect(RectF(rect), radius, radius, paint)

        // 绘制 SRC：将缓存的 Bitmap 绘制到目标矩形
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // SRC_IN keeps the bitmap only where the mask drawn just before is opaque, which cuts it
        // to the rounded shape; the bitmap is scaled into rect here rather than when it is
        // fetched.
        avatar?.let { bmp ->
            canvas?.drawBitmap(bmp, null, RectF(rect), paint)
        }

        // 清理并恢复图层
        paint.xfermode = null
        // restoreToCount drops the layer and draws it onto the canvas; the restore() that follows
        // pairs with the save() made before the border.
        layer?.let { canvas?.restoreToCount(it) }
        canvas?.restore()
    }

    /**
     * 加载头像，不做拼接缩放回调，只在绘制时缩放
     */
    fun loadAvatars() {
        // URLs already in the cache are skipped, so a later call fetches only missing avatars;
        // fetches still running are not tracked, so a second call before they finish can start
        // another fetch for the same URL.
        players.forEach { p ->
            if (avatarImageCache.containsKey(p.avatarUrl)) return@forEach
            imageService().fetchImage(
                p.avatarUrl,
                object : ImageFetchCallback {
                    override fun onSuccess(ref: CloseableReference<CloseableImage>) {
                        super.onSuccess(ref)
                        // A fetch that ends after detach is closed at once; the next attach
                        // loads again.
                        if (!isAttachedToWindow) {
                            ref.close()
                            return
                        }
                        // 缓存并关闭旧 ref
                        val old = avatarImageCache.put(p.avatarUrl, ref)
                        old?.close()
                        invalidate()
                    }
                }
            )
        }
    }

    /**
     * 读取缓存的 Bitmap
     */
    fun getCachedBitmap(url: String): Bitmap? {
        // Returns null when the URL is not cached or its image is not a BitmapImage.
        val ref = avatarImageCache[url]
        val img = ref?.get()
        return if (img is BitmapImage) img.bitmap else null
    }

    /**
     * 得到所有被添加的玩家id
     */
    fun getPlayerIds(): List<Long> {
        return players.map { it.playerId }
    }

    fun getPlayerPosition(playerId: Long): PointF? {
        return players.firstOrNull { it.playerId == playerId }?.position
    }

    /**
     * The angle is the middle of the sector, counted from the start of the first sector and
     * without the -90° offset used in onDraw; for example, index 1 of 4 gives 90 × 1.5 = 135. An
     * unknown id gives null.
     */
    fun getPlayerAngle(playerId: Long): Float? {
        val index = players.indexOfFirst { it.playerId == playerId }
        val angle = when (index == -1) {
            true -> null
            false -> eachPlayerDegree * (index + 0.5f)
        }
        return angle
    }

    /**
     * 角度转弧度
     */
    fun toRadians(angle: Float): Double {
        return angle.toDouble() * PI / 180
    }

    /**
     * 删除所有玩家
     */
    fun clearPlayers() {
        players.clear()
        invalidate()
    }

    /**
     * 删除特定玩家
     */
    fun removePlayer(playerId: Long) {
        // Only the first slot with this id is removed; cached avatars stay until the view
        // detaches.
        players.firstOrNull { it.playerId == playerId }?.let {
            players.remove(it)
            invalidate()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Loads again the avatars that onDetachedFromWindow released, for when the view is
        // attached again.
        loadAvatars()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 释放缓存的头像引用
        avatarImageCache.values.forEach { it.close() }
        avatarImageCache.clear()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        canvas?.translate(center.x.toFloat(), center.y.toFloat())

        bounds.set(-radius, -radius, radius, radius)

        // 没有玩家的情况下
        if (players.size == 0) {
            drawEmptyRing(canvas)
            return
        }

        // Sectors start at -90°, the top of the wheel, and move clockwise one sector per step.
        var startAngle = -90f
        repeat(playerCount) {
            drawPlayerSector(canvas, it, startAngle)
            drawPlayerAvatar(canvas, it, startAngle)
            startAngle += eachPlayerDegree
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // radius is half the width left after horizontal padding; height plays no part in it.
        center.x = w / 2
        center.y = h / 2
        radius = ((width - paddingLeft - paddingRight) / 2).toFloat()
    }

    /** 给外部使用，设置玩家 */
    fun setPlayers(players: List<PlayerInfo>, palette: List<Gradient>?) {
        // A null palette falls back to the defaults; an empty list makes i % size below throw
        // ArithmeticException.
        this.palette = palette ?: defaultPalettes

        // 重新创建新的
        this.players.clear()

        players.forEachIndexed { i, it ->
            val gradient = this.palette[i % this.palette.size]

            this.players.add(
                PlayerSlot(it.avatarUrl, it.playerId, gradient)
            )
        }

        // 拉取头像（不做回调缩放，绘制时缩放）
        loadAvatars()

        invalidate()
    }

    companion object {
        /**
         * Three two-stop gradients with stops at 0 and 1, handed out in turn by setPlayers.
         */
        private val defaultPalettes = listOf(listOf(Color.parseColor("#FFFFE6AD"), Color.parseColor("#FFFFBE2E")).let { Gradient(it, listOf(0f, 1f)) },
                listOf(Color.parseColor("#FFFFD0AD"), Color.parseColor("#FFFF872E")).let { Gradient(it, listOf(0f, 1f)) },
                listOf(Color.parseColor("#FFFFBDAD"), Color.parseColor("#FFFF3E2E")).let { Gradient(it, listOf(0f, 1f)) },)
        private val centerGradient = listOf(Color.parseColor("#FFFFE6AD"), Color.parseColor("#FFFFBE2E")).let { Gradient(it, listOf(0f, 1f)) }

        // 分割线颜色
        private val innerBorderColor = ResourceUtils.getColor(R.color.roulette_inner_border)
        private val outerBorderColor = ResourceUtils.getColor(R.color.roulette_outer_border)
        // 分割线的宽 + 圆环的宽
        private val lineBorderWidth = ScreenUtil.dpToPx(1f)
        /**
         * drawPlayerDivider uses twice lineBorderWidth for the outer line and adds twice
         * ringStrokeWidth for the inner line.
         */
        private val ringStrokeWidth = ScreenUtil.dpToPx(1f)

        /**
         * Avatar diameter; drawPlayerAvatar uses half of it as the circle radius.
         */
        private val avatarSize = ScreenUtil.dpToPx(40f)
    }
}
