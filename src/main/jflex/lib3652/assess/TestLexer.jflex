package lib3652.assess;

import java_cup.runtime.Symbol;

import lib3652.util.TokenException;

/**
 * Scanner for test files, read by TC_Parser.
 *
 * Text outside a test case is skipped.  After <<<< the header line gives ID, INT and ID tokens;
 * the input block gives one LINE token per line's text and one NL token per line break, up to the
 * first line that starts with ===; the results are read as tokens up to >>>>.
 */
%%

%public
%class TestLexer
%cup
%line
%column

%{
	public int getLine () { return yyline + 1; }
	public int getChar () { return yycolumn + 1; }
	public String getText () { return yytext (); }

	private Symbol token (int type, Object value)
	{
		return new Symbol (type, getLine (), getChar (), value);
	}

	private Symbol token (int type) { return token (type, null); }
%}

NL = \r\n | \r | \n
ID = [A-Za-z_] [A-Za-z0-9_.\-]*
SEP = "===" "="*
/* a line's text that does not start with === */
InputLine = ([^=\r\n] | "=" [^=\r\n] | "==" [^=\r\n]) [^\r\n]* | "=" "="?

%state HEADER, INPUT, RESULTS

%%

<YYINITIAL> {
	"<<<<"             { yybegin (HEADER); return token (sym.START); }
	[^<]+ | "<"        { }
}

<HEADER> {
	{ID}               { return token (sym.ID, yytext ()); }
	[0-9]+             { return token (sym.INT, Integer.valueOf (yytext ())); }
	[ \t]+             { }
	{NL}               { yybegin (INPUT); }
}

<INPUT> {
	{SEP}              { yybegin (RESULTS); return token (sym.SEP); }
	{InputLine}        { return token (sym.LINE, yytext ()); }
	{NL}               { return token (sym.NL, "\n"); }
}

<RESULTS> {
	{SEP}              { return token (sym.SEP); }
	">>>>"             { yybegin (YYINITIAL); return token (sym.STOP); }
	"["                { return token (sym.LBRACKET); }
	"]"                { return token (sym.RBRACKET); }
	"("                { return token (sym.LPAREN); }
	")"                { return token (sym.RPAREN); }
	","                { return token (sym.COMMA); }
	":"                { return token (sym.COLON); }
	"%"                { return token (sym.PERCENT); }
	"+/-"              { return token (sym.PM); }
	"dp"               { return token (sym.DP); }
	"Int"              { return token (sym.INT_TYPE); }
	"Real"             { return token (sym.REAL_TYPE); }
	"String"           { return token (sym.STR_TYPE); }
	"Range"            { return token (sym.RANGE_TYPE); }
	"LexerError"       { return token (sym.ERROR_LEXER); }
	"ParserError"      { return token (sym.ERROR_PARSER); }
	"RuntimeError"     { return token (sym.ERROR_RUNTIME); }
	-? [0-9]+          { return token (sym.INT, Integer.valueOf (yytext ())); }
	-? [0-9]+ "." [0-9]*  { return token (sym.REAL, Double.valueOf (yytext ())); }
	\" [^\"\r\n]* \"   { return token (sym.STRING, yytext ().substring (1, yylength () - 1)); }
	[ \t\f\r\n]+       { }
}

<HEADER, RESULTS> [^] {
	throw new TokenException ("Unrecognised character '" + yytext () + "' at line " + getLine ()
		+ ", column " + getChar ());
}
