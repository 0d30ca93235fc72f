// Stand-in for the app's backend: writes the files it hands out (certificate documents as PDF,
// evidence receipts and the pictures of captured web pages as PNG).
package com.peldavex.czt.server;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

import javax.imageio.ImageIO;

final class Paper {

    private Paper() {
    }

    /**
     * A one-page A4 PDF with one line of text each (the standard Chinese font STSong-Light, so
     * nothing is embedded) and, when given, the signature image under them.
     */
    static void pdf(Path file, List<String> lines, Path signature) throws IOException {
        StringBuilder text = new StringBuilder("BT /F1 14 Tf 18 TL 50 790 Td\n");
        for (String line : lines) {
            text.append('<');
            for (char c : line.toCharArray()) text.append(String.format("%04X", (int) c));
            text.append("> Tj T*\n");
        }
        text.append("ET\n");
        List<byte[]> objects = new ArrayList<>();
        objects.add(ascii("<< /Type /Catalog /Pages 2 0 R >>"));
        objects.add(ascii("<< /Type /Pages /Kids [3 0 R] /Count 1 >>"));
        objects.add(ascii("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R"
                + " /Resources << /Font << /F1 5 0 R >>" + (signature == null ? "" : " /XObject << /Im1 8 0 R >>") + " >> >>"));
        objects.add(null);
        objects.add(ascii("<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H"
                + " /DescendantFonts [6 0 R] >>"));
        objects.add(ascii("<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 7 0 R >>"));
        objects.add(ascii("<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880]"
                + " /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>"));
        if (signature != null) {
            BufferedImage image = ImageIO.read(signature.toFile());
            // Drawn on white, so a transparent signature keeps its strokes.
            BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D graphics = rgb.createGraphics();
            graphics.setColor(Color.WHITE);
            graphics.fillRect(0, 0, rgb.getWidth(), rgb.getHeight());
            graphics.drawImage(image, 0, 0, null);
            graphics.dispose();
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream out = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < rgb.getHeight(); y++) {
                    for (int x = 0; x < rgb.getWidth(); x++) {
                        int p = rgb.getRGB(x, y);
                        out.write(p >> 16);
                        out.write(p >> 8);
                        out.write(p);
                    }
                }
            }
            objects.add(stream("/Type /XObject /Subtype /Image /Width " + rgb.getWidth() + " /Height " + rgb.getHeight()
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode", pixels.toByteArray()));
            int height = 200 * rgb.getHeight() / Math.max(rgb.getWidth(), 1);
            text.append("q 200 0 0 ").append(height).append(" 50 ").append(760 - 18 * lines.size() - height)
                    .append(" cm /Im1 Do Q\n");
        }
        objects.set(3, stream("", text.toString().getBytes(StandardCharsets.US_ASCII)));

        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        pdf.write(ascii("%PDF-1.4\n"));
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.size(); i++) {
            offsets.add(pdf.size());
            pdf.write(ascii((i + 1) + " 0 obj\n"));
            pdf.write(objects.get(i));
            pdf.write(ascii("\nendobj\n"));
        }
        int xref = pdf.size();
        StringBuilder tail = new StringBuilder("xref\n0 " + (objects.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) tail.append(String.format("%010d 00000 n \n", offset));
        tail.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        pdf.write(ascii(tail.toString()));
        Files.write(file, pdf.toByteArray());
    }

    /** A receipt or captured-page image, one line of text each. */
    static void receipt(Path file, List<String> lines) throws IOException {
        BufferedImage image = new BufferedImage(1100, 60 + 36 * lines.size(), BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(Color.BLACK);
        graphics.setFont(new Font(Font.DIALOG, Font.PLAIN, 20));
        for (int i = 0; i < lines.size(); i++) graphics.drawString(lines.get(i), 30, 50 + 36 * i);
        graphics.dispose();
        ImageIO.write(image, "png", file.toFile());
    }

    private static byte[] stream(String dictionary, byte[] data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(ascii("<< " + dictionary + " /Length " + data.length + " >>\nstream\n"));
        out.write(data);
        out.write(ascii("\nendstream"));
        return out.toByteArray();
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }
}
