<?xml version="1.0" encoding="UTF-8"?>
<!-- The reports' style sheet of the explorer folder (AppAbstractReport): an OpenView document
     (info, then data with its entities, groups, tables and fields) as an HTML page: the header,
     a heading for each entity, a table for each table with a row for each entity and a column for each
     field. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>

  <xsl:template match="/OpenView">
    <html>
      <body>
        <table width="100%"><tr>
          <td><h1><xsl:value-of select="info/@header"/></h1></td>
          <td align="right"><xsl:value-of select="info/@headerright"/></td>
        </tr></table>
        <xsl:apply-templates select="data/entity"/>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="entity">
    <h2><xsl:value-of select="@caption"/></h2>
    <xsl:apply-templates select="group"/>
  </xsl:template>

  <xsl:template match="group">
    <xsl:for-each select="field">
      <p><xsl:value-of select="@caption"/>: <xsl:value-of select="."/></p>
    </xsl:for-each>
    <xsl:apply-templates select="table"/>
  </xsl:template>

  <xsl:template match="table">
    <table border="1" cellspacing="0">
      <caption><xsl:value-of select="@caption"/></caption>
      <tr>
        <xsl:for-each select="entity[1]/group/field">
          <th><xsl:value-of select="@caption"/></th>
        </xsl:for-each>
      </tr>
      <xsl:for-each select="entity">
        <tr>
          <xsl:for-each select="group/field">
            <td><xsl:value-of select="."/></td>
          </xsl:for-each>
        </tr>
      </xsl:for-each>
    </table>
  </xsl:template>
</xsl:stylesheet>
