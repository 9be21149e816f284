/*
 * Draws a circular roulette wheel cut into equal pie sectors, one per player, each filled with a
 * radial gradient and marked with a round avatar. setPlayers assigns gradients in turn and starts
 * avatar fetches; these fill imageCache and trigger a redraw when they arrive. onSizeChanged sets
 * center and radius, and onDraw depends on both. It shifts the canvas to the center and walks the
 * sectors clockwise from the top, in list order, storing each avatar's center as it goes.
 * getPlayerAngle and getPlayerPosition report that same geometry to callers, and an empty list
 * draws one plain gradient disc.
 */
package com.lanlatix.alrivio.commonui.widget.roulette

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
import com.lanlatix.frame.aab.util.ResourceUtils as ResourceUtil
import com.lanlatix.frame.image.getImageService
import com.lanlatix.frame.util.DisplayUtils
import com.lanlatix.alrivio.R
import imagelistener.BitmapListener
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin
import app.roulette.RoulettePlayer
import app.roulette.RoulettePlayerColor
import app.roulette.RouletteViewPlayer

class RouletteView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Replaced on every setPlayers call; a null palette falls back to the defaults, and players
     * take entries cyclically.
     */
    private var gradients = defaultGradients
    private var _players: MutableList<RouletteViewPlayer> = ArrayList()
    /**
     * Keyed by avatar URL and kept across setPlayers, so a URL already fetched is not fetched
     * again.
     */
    private val imageCache: HashMap<String, Bitmap> = HashMap()
    /**
     * One Paint is shared by every draw helper, so each helper sets the fields it relies on, and
     * several reset it first.
     */
    private var paint: Paint = Paint()
    private var center = Point(0, 0)
    private var radius = 0f
    /**
     * Uses the translated coordinates set up in onDraw, so the wheel's square is centered on the
     * origin.
     */
    private val bounds = RectF()

    companion object {
        private val defaultGradients = listOf(
            RoulettePlayerColor(
                listOf(Color.parseColor("#FFFFE6AD"), Color.parseColor("#FFFFBE2E")), listOf(0F, 1F)
            ), RoulettePlayerColor(
                listOf(Color.parseColor("#FFFFD0AD"), Color.parseColor("#FFFF872E")), listOf(0F, 1F)
            ), RoulettePlayerColor(
                listOf(Color.parseColor("#FFFFBDAD"), Color.parseColor("#FFFF3E2E")), listOf(0F, 1F)
            )
        )
        private val emptyGradient: RoulettePlayerColor = RoulettePlayerColor(
            listOf(Color.parseColor("#FFFFE6AD"), Color.parseColor("#FFFFBE2E")), listOf(0F, 1F)
        )
        private val innerBorderColor: Int = ResourceUtil.getColor(R.color.roulette_inner_border)
        private val outerBorderColor: Int = ResourceUtil.getColor(R.color.roulette_outer_border)
        private val borderWidth: Float = DisplayUtils.dpToPx(1F).toFloat()
        private val ringStrokeWidth: Float = DisplayUtils.dpToPx(1F).toFloat()
        private val avatarSize: Float = DisplayUtils.dpToPx(40F).toFloat()
    }

    /**
     * For example, 4 players give 90 degrees each; with no players the full 360 is returned.
     */
    private val eachPlayerDegree: Float
        get() {
            return if (playerCount <= 0) {
                360F
            } else {
                360F / playerCount
            }
        }

    private val playerCount get() = _players.size

    /**
     * Only the first matching player is removed; later players move up one slot, so their angles
     * and avatar positions change on the next draw.
     */
    fun removePlayer(playerId: Long) {
        val player = _players.firstOrNull { it.playerId == playerId }
        player?.run {
            _players.remove(player)
            invalidate()
        }
    }

    fun clear() {
        _players.clear()
        invalidate()
    }

    /**
     * Gradients repeat by index, so with 5 players and 3 gradients the players get gradients 0, 1,
     * 2, 0, 1.
     */
    fun setPlayers(players: List<RoulettePlayer>, playerColors: List<RoulettePlayerColor>?) {
        gradients = playerColors ?: defaultGradients
        _players.clear()
        players.forEachIndexed { index, player ->
            val color = gradients[index % gradients.size]
            val viewPlayer = RouletteViewPlayer(player.playerId, player.avatarUrl, color)
            _players.add(viewPlayer)
        }
        loadAvatars()
        invalidate()
    }

    /**
     * Returns the center stored by the last onDraw, in view coordinates with the origin at the
     * top-left, or null for an unknown id.
     */
    fun getPlayerPosition(playerId: Long): PointF? {
        return _players.firstOrNull { it.playerId == playerId }?.avatarCenter
    }

    fun getPlayerAngle(playerId: Long): Float? {
        val index = _players.indexOfFirst { it.playerId == playerId }
        if (index == -1) return null
        // Measured from the top of the wheel, not from the canvas's 0 degrees, since onDraw starts
        // at -90; for example, 4 players at index 1 give 90 * 1.5 = 135.
        return eachPlayerDegree * (index + 0.5F)
    }

    fun getPlayerIds(): List<Long> {
        return _players.map { it.playerId }
    }

    fun toRadians(angdeg: Float): Double {
        return angdeg * PI / 180
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        center.x = w / 2
        center.y = h / 2
        // Only the width and horizontal padding set the radius, while the center uses the full
        // size; a width of 300 with 10 padding on each side gives 140.
        radius = ((width - paddingLeft - paddingRight) / 2).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // All later drawing, including bounds and the sector math, assumes the origin sits at the
        // wheel's center.
        canvas.translate(center.x.toFloat(), center.y.toFloat())
        bounds.set(-radius, -radius, radius, radius)
        if (_players.size == 0) {
            drawEmptyState(canvas)
            return
        }
        val count = playerCount
        // -90 degrees is twelve o'clock in the canvas's y-down coordinates, and angles grow
        // clockwise.
        var currentDegree = -90f
        for (index in 0 until count) {
            drawSector(canvas, index, currentDegree)
            drawAvatar(canvas, index, currentDegree)
            currentDegree += eachPlayerDegree
        }
    }

    fun drawEmptyState(canvas: Canvas?) {
        val shader = RadialGradient(
            0F, 0F, radius,
            emptyGradient.colors.toIntArray(), emptyGradient.positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.shader = shader
        paint.isAntiAlias = true
        canvas?.drawArc(bounds, 0F, 360F, true, paint)
    }

    fun drawAvatar(canvas: Canvas?, index: Int, currentDegree: Float) {
        val avatarHalfSize = avatarSize / 2F
        val radians = toRadians(currentDegree + eachPlayerDegree / 2f)
        // Avatars sit two thirds of the way out along the sector's bisector; with radius 150 and 4
        // players, the first bisector is -45 degrees, which gives about (70.7, -70.7).
        val x = (radius * 2 / 3 * cos(radians)).toFloat()
        val y = (radius * 2 / 3 * sin(radians)).toFloat()
        val player = _players[index]
        // Stored relative to the view's top-left, so it adds the view center back to the
        // center-relative x and y.
        player.avatarCenter = PointF(x + center.x, y + center.y)

        val rect = RectF(
            x - avatarHalfSize,
            y - avatarHalfSize,
            x + avatarHalfSize,
            y + avatarHalfSize
        )

        var bitmap = getCachedBitmap(player.avatarUrl)
        if (bitmap == null || bitmap.isRecycled) {
            // Until the fetched bitmap is cached, the default avatar is decoded from resources on
            // every draw.
            bitmap = BitmapFactory.decodeResource(resources, R.drawable.commonui_default_avatar_ic)
        }

        canvas?.save()

        // 绘制外边框
        paint.reset()
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        paint.style = Paint.Style.STROKE
        // The 2dp stroke is centered on the avatar's edge, so half of it lies outside the picture.
        paint.strokeWidth = DisplayUtils.dpToPx(2F).toFloat()
        canvas?.drawCircle(rect.centerX(), rect.centerY(), avatarHalfSize, paint)

        // 绘制圆形头像
        paint.reset()
        paint.isAntiAlias = true
        // The offscreen layer is limited to the avatar rect, so SRC_IN blends only with the mask
        // drawn inside it.
        val saveCount = canvas?.saveLayer(
            rect.left,
            rect.top,
            rect.right,
            rect.bottom,
            paint,
            Canvas.ALL_SAVE_FLAG
        )

        // 画圆（作为 mask）
        canvas?.drawRoundRect(RectF(rect), radius, radius, paint)
        // SRC_IN keeps bitmap pixels only where the circular mask is opaque, which crops the
        // avatar to a circle.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        if (bitmap != null) {
            canvas?.drawBitmap(bitmap, null, RectF(rect), paint)
        }
        paint.xfermode = null

        // Restoring the layer composites the cropped avatar onto the wheel; the restore after it
        // pairs with the save above.
        saveCount?.let { canvas?.restoreToCount(it) }
        canvas?.restore()
    }

    fun drawSector(canvas: Canvas?, playerIndex: Int, startAngle: Float) {
        val cPlayer = _players[playerIndex]
        val shader = RadialGradient(
            0F, 0F, radius,
            cPlayer.playerColor.colors.toIntArray(), cPlayer.playerColor.positions.toFloatArray(),
            Shader.TileMode.CLAMP
        )
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.shader = shader
        paint.isAntiAlias = true
        // useCenter set to true draws a closed wedge back to the center rather than a bare arc.
        canvas?.drawArc(bounds, startAngle, eachPlayerDegree, true, paint)

        // A single player fills the whole disc, so no edges are drawn. Both edges are drawn for
        // every sector because the next sector's fill covers part of a shared edge drawn earlier.
        if (playerCount > 1) {
            drawSeparator(canvas, startAngle)
            drawSeparator(canvas, startAngle + eachPlayerDegree)
        }
    }

    fun drawSeparator(canvas: Canvas?, startAngle: Float) {
        val i = toRadians(startAngle)
        val endX = (radius * cos(i)).toFloat()
        val endY = (radius * sin(i)).toFloat()

        // The reset also clears the gradient shader left by drawSector, so the lines come out in
        // solid colors.
        paint.reset()
        paint.style
        paint.color = innerBorderColor
        paint.isAntiAlias = true
        // The wide line in the inner color sits under a narrower line in the outer color, giving a
        // two-tone edge; with 1dp values that is 4dp under 2dp, so 1dp of inner color shows on
        // each side.
        paint.strokeWidth = borderWidth * 2 + ringStrokeWidth * 2
        canvas?.drawLine(0f, 0f, endX, endY, paint)

        paint.reset()
        paint.color = outerBorderColor
        paint.isAntiAlias = true
        paint.strokeWidth = borderWidth * 2
        canvas?.drawLine(0f, 0f, endX, endY, paint)

        paint.reset()
        paint.color = innerBorderColor
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = ringStrokeWidth
        // The ring is inset by its own stroke width, which keeps the centered stroke inside the
        // wheel's bounds.
        canvas?.drawCircle(0f, 0f, radius - ringStrokeWidth, paint)
    }

    fun loadAvatars() {
        for (player in _players) {
            // Only finished fetches are cached, so a URL still loading can be requested again by
            // another setPlayers call.
            if (imageCache.containsKey(player.avatarUrl)) continue
            getImageService().prefetchImageWithListener(player.avatarUrl, object : BitmapListener {
                override fun onSuccess(bitmap: Bitmap) {
                    // Caching before invalidate lets the redraw find the bitmap through
                    // getCachedBitmap.
                    imageCache[player.avatarUrl] = bitmap
                    invalidate()
                }
            })
        }
    }

    fun getCachedBitmap(url: String): Bitmap? {
        return imageCache[url]
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The cached avatars are dropped on detach. Avatars fall back to the default drawable
        // until loadAvatars runs again.
        imageCache.clear()
    }
}
