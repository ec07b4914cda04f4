varying highp vec2 textureCoordinate;

uniform sampler2D inputImageTexture;
uniform highp float value;

void main()
{
    highp vec4 color = texture2D(inputImageTexture, textureCoordinate);
    gl_FragColor = vec4(pow(color.rgb, vec3(value)), color.a);
}
