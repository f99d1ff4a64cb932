/*
 * Loads the generated accessor classes and checks each accessor against the packed resource files.
 * String accessors are compared with a table parsed from the .cvr file. After its version header,
 * each line there holds a type, a key and Base64 text, separated by bars. Drawables must decode,
 * and fonts must be non-empty.
 */
package com.telbevel.valberel.resources

import java.io.File
import java.lang.reflect.Modifier
import java.util.Base64
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue
import kotlinx.coroutines.runBlocking
import androidx.compose.ui.unit.Density
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.decodeToImageBitmap
import org.jetbrains.compose.resources.decodeToImageVector
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getDrawableResourceBytes
import org.jetbrains.compose.resources.getFontResourceBytes
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.getSystemResourceEnvironment
import valberel.composeapp.generated.resources.Res

/**
 * The generated accessors against the packed files under composeResources: every string accessor's
 * offset and size must land on the `string|<its key>|` line of strings.commonMain.cvr, and every
 * drawable and font accessor must name a file that is there (a drawable one that decodes).
 */
@OptIn(ExperimentalResourceApi::class)
class ResourcesTableTest {
    private val cvr = "composeResources/valberel.composeapp.generated.resources/values/strings.commonMain.cvr"

    /** Every public `Res.<kind>.x` getter of the generated file facades, called. */
    private fun <T> accessors(receiver: Any, type: Class<T>): List<T> {
        // Finds the directory the generated Res class was loaded from, so the classes examined are
        // the ones beside it on disk.
        val dir = File(Res::class.java.protectionDomain.codeSource.location.toURI())
            .resolve("valberel/composeapp/generated/resources")
        // Skips nested classes (names containing $) and throws if the directory cannot be listed.
        // It keeps public static methods that take only the receiver's class and return the wanted
        // type, which is the compiled form of the extension getters, and invokes each one on the
        // receiver.
        return dir.listFiles { f -> f.name.endsWith(".class") && '$' !in f.name }!!
            .map { Class.forName("valberel.composeapp.generated.resources." + it.name.removeSuffix(".class")) }
            .flatMap { it.declaredMethods.toList() }
            .filter { Modifier.isStatic(it.modifiers) && Modifier.isPublic(it.modifiers) && it.returnType == type &&
                it.parameterTypes.singleOrNull() == receiver.javaClass }
            .map { type.cast(it.invoke(null, receiver)) }
    }

    @Test
    fun everyStringAccessorReadsItsOwnLine() = runBlocking {
        val lines = javaClass.classLoader.getResourceAsStream(cvr)!!.use { it.readBytes() }.decodeToString().lines()
        assertEquals("version:0", lines.first())
        // Empty lines are skipped. A line with fewer than three parts throws on destructuring, and
        // every type must be string.
        val table = lines.drop(1).filter { it.isNotEmpty() }.associate { line ->
            val (type, key, data) = line.split("|")
            assertEquals("string", type)
            key to String(Base64.getDecoder().decode(data), Charsets.UTF_8)
        }
        val strings = accessors(Res.string, StringResource::class.java)
        assertTrue(strings.isNotEmpty(), "no string accessors found")
        for (res in strings) {
            val expected = table[res.key] ?: error("no line for key ${res.key}")
            // getString reads through the accessor itself. Text that differs from its key's line
            // therefore means the accessor points at another entry.
            assertEquals(expected, getString(res), "accessor ${res.key} reads another entry")
            assertTrue(expected.isNotBlank(), "empty text for ${res.key}")
        }
    }

    @Test
    fun everyDrawableAndFontFileIsThere() = runBlocking {
        val env = getSystemResourceEnvironment()
        val drawables = accessors(Res.drawable, DrawableResource::class.java)
        val fonts = accessors(Res.font, FontResource::class.java)
        // Both lists must be non-empty, so the checks below cannot pass with nothing to check.
        assertTrue(drawables.isNotEmpty() && fonts.isNotEmpty())
        // Each drawable must decode the way painterResource decodes it: vector XML or a bitmap.
        drawables.forEach {
            val bytes = getDrawableResourceBytes(env, it)
            // Bytes that start with <vector after leading whitespace are decoded as vector XML at
            // density 1, and anything else as a bitmap. Any decode failure throws and fails the
            // test.
            if (bytes.decodeToString().trimStart().startsWith("<vector")) bytes.decodeToImageVector(Density(1f))
            else bytes.decodeToImageBitmap()
        }
        fonts.forEach { assertTrue(getFontResourceBytes(env, it).isNotEmpty()) }
    }
}
