/*
 * Converts between Play objects and a line-based text script. parseScript reads header lines (id,
 * title, details, category), "def" lines that create stars, "----" lines that open a new step, and
 * "pos" lines that set a star's position in the current step. Any other non-blank, non-"#" line
 * raises ParseException with the line count. toScript writes the same layout, and each Star
 * subclass writes its own def payload, so the two directions must stay in step.
 */
package net.solronix.soccercoachanimation.play;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.Scanner;

import net.solronix.soccercoachanimation.util.StringUtils;

public class ScriptParser {

    static final String TOKEN_CONE = "cone";
    static final String TOKEN_BALL = "ball";
    public static final String TOKEN_POSITION = "pos";
    static final String TOKEN_PLAYER = "player";
    static final String TOKEN_TEXT = "text";

    private static final String TOKEN_COMMENT = "#";
    private static final String TOKEN_ID = "id";
    private static final String TOKEN_TITLE = "title";
    private static final String TOKEN_DETAILS = "details";
    private static final String TOKEN_CATEGORY = "category";

    private static final String TOKEN_NEW_STEP = "----";
    private static final String TOKEN_DEF = "def";
    private static final String SEPARATOR = " ";

    public static Play parseScript(String content) throws ParseException {
        ByteArrayInputStream inputStream;
        try {
            // Encodes to UTF-8 bytes so the stream overload can parse stored strings and resource
            // streams the same way.
            inputStream = new ByteArrayInputStream(content.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new ParseException("Cannot decode the script as UTF-8", 0);
        }
        return parseScript(inputStream);
    }

    public static Play parseScript(InputStream inputStream) throws ParseException {
        Play play = new Play();
        Scanner scanner = new Scanner(inputStream);
        int lineNumber = 0;
        Step currentStep = null;
        // hasNext looks for a token, so trailing lines that are only whitespace end the loop
        // without being counted.
        while (scanner.hasNext()) {
            lineNumber++;
            String nextLine = scanner.nextLine().trim();

            if (nextLine.isEmpty() || nextLine.startsWith(TOKEN_COMMENT)) continue; // skip comment or empty line

            // Keywords are matched by prefix, and substring drops the keyword's length, e.g.
            // "title My Drill" becomes "My Drill".
            if (nextLine.startsWith(TOKEN_ID)) {
                String id = nextLine.substring(2).trim();
                play.setId(id);
                continue;
            }

            if (nextLine.startsWith(TOKEN_TITLE)) {
                String title = nextLine.substring(5).trim();
                play.setTitle(title);
                continue;
            }

            if (nextLine.startsWith(TOKEN_DETAILS)) {
                String details = nextLine.substring(7).trim();
                // Reverses the StringUtils.escape applied in toScript, so details can hold text
                // that would otherwise break the one-line format.
                details = StringUtils.unescape(details);
                play.setDetails(details);
                continue;
            }

            if (nextLine.startsWith(TOKEN_CATEGORY)) {
                String category = nextLine.substring(8).trim();
                play.setCategory(category);
                continue;
            }

            if (nextLine.startsWith(TOKEN_DEF)) {
                // statement shall have format: def <id> <type> [params]
                String starsInfo = nextLine.substring(3).trim();
                Star star = parseStar(starsInfo);
                if (star == null) throw new ParseException("Error with definition '" + nextLine + "'", lineNumber);
                play.addStar(star);
                continue;
            }

            // Each marker finishes the previous step and opens a new empty one, so N markers give
            // N steps, including empty ones.
            if (nextLine.startsWith(TOKEN_NEW_STEP)) {
                if (currentStep != null) play.addStep(currentStep);
                currentStep = new Step();
                continue;
            }

            if (nextLine.startsWith(TOKEN_POSITION)) {
                String positionInfo = nextLine.substring(3).trim();
                Position position = parsePosition(positionInfo);
                if (position == null) throw new ParseException("Cannot parse position '" + nextLine + "'", lineNumber);

                String id = position.getStarId();
                // A position needs an open step and a star whose def line appeared earlier in the
                // script.
                if (currentStep == null) throw new ParseException("Position is defined too early", lineNumber);
                if (!play.starExists(id))
                    throw new ParseException("Unknown id '" + id + "' for position", lineNumber);
                currentStep.setPosition(position);
                continue;
            }

            throw new ParseException("Unrecognized instruction '" + nextLine + "'", lineNumber);
        }
        // The last step has no closing marker, so it is added after the loop.
        if (currentStep != null) play.addStep(currentStep);
        return play;
    }

    private static Position parsePosition(String positionInfo) {
        // Splits on single spaces, so doubled spaces yield empty tokens. A non-numeric coordinate
        // throws NumberFormatException instead of ParseException.
        String[] tokens = positionInfo.trim().split(" ");
        if (tokens.length < 3) return null;
        String starId = tokens[0];
        String xToken = tokens[1];
        String yToken = tokens[2];

        float x = Float.parseFloat(xToken);
        float y = Float.parseFloat(yToken);

        return new Position(starId, x, y);

    }

    /**
     * Token layout is id, type, x, y, then type-specific fields; fewer than four tokens or an
     * unknown type returns null, which the caller turns into a ParseException.
     */
    private static Star parseStar(String starsInfo) {
        String[] tokens = starsInfo.trim().split(" ");
        if (tokens.length < 4) return null;
        String type = tokens[1];
        if (TOKEN_BALL.equals(type)) return parseBall(tokens);
        else if (TOKEN_PLAYER.equals(type)) return parsePlayer(tokens);
        else if (TOKEN_CONE.equals(type)) return parseCone(tokens);
        else if (TOKEN_TEXT.equals(type)) return parseText(tokens);
        return null;
    }

    /**
     * Example: "p1 player 10 20 red 7 John Smith" gives color red, number 7, and tokens 6 onward
     * joined for the name. The number and name are optional.
     */
    private static Star parsePlayer(String[] tokens) {
        if (tokens.length < 5) return null;
        String id = tokens[0];
        String xToken = tokens[2];
        String yToken = tokens[3];
        String color = tokens[4];
        String number = "";
        if (tokens.length >= 6) number = tokens[5];
        String name = StringUtils.concat(tokens, 6, tokens.length, " ");

        float x = Float.parseFloat(xToken);
        float y = Float.parseFloat(yToken);

        return new StarPlayer(id, x, y, color, number, name);
    }

    /**
     * Needs at least one word of text, and everything from token 4 on is passed to
     * StringUtils.concat.
     */
    private static Star parseText(String[] tokens) {
        if (tokens.length < 5) return null;
        String id = tokens[0];
        String xToken = tokens[2];
        String yToken = tokens[3];
        String text = StringUtils.concat(tokens, 4, tokens.length, " ");

        float x = Float.parseFloat(xToken);
        float y = Float.parseFloat(yToken);

        return new StarText(id, x, y, text);
    }

    /**
     * The earlier length check guarantees tokens 0 to 3; any extra tokens are ignored.
     */
    private static Star parseBall(String[] tokens) {
        String id = tokens[0];
        String xToken = tokens[2];
        String yToken = tokens[3];
        float x = Float.parseFloat(xToken);
        float y = Float.parseFloat(yToken);

        return new StarBall(id, x, y);
    }

    private static Star parseCone(String[] tokens) {
        String id = tokens[0];
        String xToken = tokens[2];
        String yToken = tokens[3];
        float x = Float.parseFloat(xToken);
        float y = Float.parseFloat(yToken);

        return new StarCone(id, x, y);
    }

    /**
     * Stars and step positions come out in HashMap iteration order. The ordering that parsing
     * needs, headers first, then defs, then steps, is fixed by the order of these sections.
     */
    public static String toScript(Play play) {
        StringBuilder sb = new StringBuilder();
        sb.append(TOKEN_ID).append(' ').append(play.getId()).append("\n");
        sb.append(TOKEN_TITLE).append(' ').append(play.getTitle()).append("\n");
        sb.append(TOKEN_DETAILS).append(' ').append(StringUtils.escape(play.getDetails())).append("\n");
        sb.append(TOKEN_CATEGORY).append(' ').append(play.getCategory()).append("\n");

        for (Star star : play.getStars().values()) {
            sb.append(TOKEN_DEF).append(' ').append(star.getId()).append(SEPARATOR);
            star.toScript(sb);
            sb.append("\n");
        }


        for (Step step : play.getSteps()) {
            sb.append(TOKEN_NEW_STEP).append("\n");

            step.toScript(sb);
        }

        return sb.toString();
    }
}
