/*
 * Displays a skill as a percentage label over two rounded, coloured backgrounds, built from the
 * `skill_view` layout inflated into this frame. `initSkill` first picks a text colour and a
 * background colour. It uses the group's colour string when `skillGroup.getColor` returns one,
 * otherwise a colour resource chosen by the skill's percentage band. It then applies those colours
 * to a translucent large background and a solid small background. It also shows and tints the
 * `smallSkill` frame only for skills that are not activated. Tapping the view anywhere opens
 * `RatingViewPagerActivity`.
 */
package valvatra.mirandakotlin.ui.custom

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.core.SkillGroup
import valvatra.mirandakotlin.ui.rating.RatingViewPagerActivity
import valvatra.mirandakotlin.utils.getColor
import valvatra.mirandakotlin.utils.toPx

/**
 * Only the (Context, AttributeSet) constructor exists, so the view can be created from XML but not
 * with a bare context.
 */
class SkillView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    init {
        val lps = LayoutParams(
                android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        )
        this.layoutParams = lps
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // attachToRoot is true, so the layout's children become children of this frame, and the
        // later `findViewById` calls in `initSkill` and `setTextValue` depend on that.
        inflater.inflate(R.layout.skill_view, this, true)


        this.setOnClickListener {
            val intent = Intent(context, RatingViewPagerActivity::class.java)
            // The boolean extra "extra_skill_screen" is always true here.
            intent.putExtra("extra_skill_screen", true)
            context.startActivity(Intent(intent))
        }
    }

    /**
     * Only the label changes, with no colour update; for example 42 is shown as "42%".
     */
    fun setTextValue(skill: Int) {
        this.findViewById<TextView>(R.id.skillText).text = "$skill%"
    }

    /**
     * Call this after construction, because it looks up child ids created by the inflate in
     * `init`. Both colours fall back to level-based resources only when the group gives no colour
     * string.
     */
    fun initSkill(skill: Skill, skillGroup: List<SkillGroup>) {
        var textColorValue = skillGroup.getColor(skill)?.let {
            Color.parseColor(it)
        } ?: run {
            // The fallback keeps only red, green and blue, so the text colour is fully opaque even
            // if the resource has alpha.
            val startValue = ContextCompat.getColor(this.context, skill.getRgbColorBySkillLevel())
            Color.rgb(
                    Color.red(startValue),
                    Color.green(startValue),
                    Color.blue(startValue)
            )

        }

        var backgroundColor = skillGroup.getColor(skill)?.let {
            Color.parseColor(it)
        } ?: run {
            // Unlike the text colour, the background fallback keeps the resource's own alpha.
            val startValue = ContextCompat.getColor(this.context, skill.getBigRecColorBySkillLevel())
            Color.argb(
                    Color.alpha(startValue),
                    Color.red(startValue),
                    Color.green(startValue),
                    Color.blue(startValue)
            )

        }

        //bg

        // Change background alpha
        val drawableBig = ResourcesCompat
                .getDrawable(
                        this.findViewById<FrameLayout>(R.id.skillBigBg).context.resources,
                        R.drawable.oval_bg,
                        null
                ) as GradientDrawable

        // Mutating gives this drawable its own state, so the radii, colours and alpha set below do
        // not carry over to other drawables loaded from `oval_bg`.
        drawableBig.mutate()
        // 4 is converted to pixels. Eight equal entries round all four corners.
        val radii = 4f.toPx(this.findViewById<FrameLayout>(R.id.skillsmallBg).context)
        drawableBig.cornerRadii = floatArrayOf(radii, radii, radii, radii, radii, radii, radii, radii)
        drawableBig.colors = intArrayOf(
                backgroundColor, backgroundColor
        )
        // An alpha of 50 out of 255 makes the large background mostly transparent, on top of any
        // alpha already in `backgroundColor`.
        drawableBig.alpha = 50
        this.findViewById<FrameLayout>(R.id.skillBigBg).background = drawableBig

        val drawableSmall = ResourcesCompat
                .getDrawable(this.findViewById<FrameLayout>(R.id.skillBigBg).context.resources,
                        R.drawable.bg_skill_small_red,
                        null) as GradientDrawable

        drawableSmall.mutate()
        // Radii come in pairs for top-left, top-right, bottom-right and bottom-left, so only the
        // left corners are rounded.
        drawableSmall.cornerRadii = floatArrayOf(radii, radii, 0f, 0f, 0f, 0f, radii, radii)


        findViewById<TextView>(R.id.skillText)?.setTextColor(textColorValue)
        // Activated skills, and skills with a null or empty `realGroupId`, show `currentSkill`.
        // The rest show `realSkill`, or 0 when it is null. Both private colour helpers use the
        // same rule.
        val skillText = if (skill.isActivated) {
            skill.currentSkill
        } else if (skill.realGroupId.isNullOrEmpty()) {
            skill.currentSkill
        } else {
            skill.realSkill
                    ?: 0
        }

        findViewById<TextView>(R.id.skillText)?.text = "$skillText%"
        drawableSmall.colors = intArrayOf(
                textColorValue, textColorValue
        )

        this.findViewById<FrameLayout>(R.id.skillsmallBg).background = drawableSmall
        // For an inactive skill, `smallSkill` is tinted with the group colour made opaque, or with
        // the level colour when there is no group colour. An activated skill hides that frame
        // entirely.
        if (!skill.isActivated) {
            skillGroup.getColor(skill)?.let {

                val startValue = Color.parseColor(it)
                Color.rgb(
                        Color.red(startValue),
                        Color.green(startValue),
                        Color.blue(startValue)
                )
            }?.let {
                findViewById<FrameLayout>(R.id.smallSkill)?.background?.setColorFilter(
                        it, PorterDuff.Mode.SRC_ATOP
                ) ?: run {
                    findViewById<FrameLayout>(R.id.smallSkill)?.background?.setColorFilter(
                            ContextCompat.getColor(this.context, skill.getRgbColorBySkillLevel()),
                            PorterDuff.Mode.SRC_ATOP
                    )
                }
            } ?: run {
                findViewById<FrameLayout>(R.id.smallSkill)?.background?.setColorFilter(
                        ContextCompat.getColor(this.context, skill.getRgbColorBySkillLevel()),
                        PorterDuff.Mode.SRC_ATOP
                )
            }
            findViewById<FrameLayout>(R.id.smallSkill)?.visibility = View.VISIBLE
        } else {
            findViewById<FrameLayout>(R.id.smallSkill)?.visibility = View.GONE
        }
    }

    /**
     * Maps the displayed percentage to a solid colour resource by lower bounds. For example, 80
     * gives green_5FA63B, 50 gives yellow_90B03C, 40 gives yellow_B4B83D, 20 gives yellow_B78132,
     * and 19 or less gives red_F33F4D.
     */
    private fun Skill.getRgbColorBySkillLevel(): Int {
        return when {
            this.isActivated -> this.currentSkill
            this.realGroupId.isNullOrEmpty() -> this.currentSkill
            else -> this.realSkill
                    ?: 0
        }.run {
            when {
                this > 79 -> R.color.green_5FA63B
                this > 49 -> R.color.yellow_90B03C
                this > 39 -> R.color.yellow_B4B83D
                this > 19 -> R.color.yellow_B78132
                else -> R.color.red_F33F4D
            }
        }
    }

    /**
     * Uses the same bands as `getRgbColorBySkillLevel` but returns the other colour set. Values
     * from 0 to 19 give red_32F33F4D, and only negative values give red_F33F4D.
     */
    private fun Skill.getBigRecColorBySkillLevel(): Int {
        return when {
            this.isActivated -> this.currentSkill
            this.realGroupId.isNullOrEmpty() -> this.currentSkill
            else -> this.realSkill
                    ?: 0
        }.let {
            when {
                it > 79 -> R.color.green_345FA63B
                it > 49 -> R.color.yellow_3290B03C
                it > 39 -> R.color.yellow_34B4B83D
                it > 19 -> R.color.yellow_32B78132
                it >= 0 -> R.color.red_32F33F4D
                else -> R.color.red_F33F4D
            }
        }
    }

}
